/*
 * Divider settings assembled through a Builder with preset defaults. The built config exposes a
 * single public field, size, which is taken from the builder's endInset.
 */
package app.recycler;

import android.graphics.drawable.Drawable;

public class DividerConfig {
  /**
   * Shared instance built from the Builder defaults, so its size is 1.
   */
  public static final DividerConfig DEFAULT = new Builder().build();

  public int size;

  public DividerConfig(boolean topEnabled, boolean bottomEnabled, int startInset, int endInset, int thickness, Drawable drawable, DividerStyle dividerStyle) {
    size = endInset;
  }

  public static class Builder {

    public boolean topEnabled;
    public boolean bottomEnabled;

    public int startInset;
    public int endInset;
    public Drawable drawable;
    public int thickness;

    /**
     * Defaults: both edges enabled, start inset 0, end inset and thickness 1, and no drawable.
     */
    public Builder() {
      topEnabled = true;
      bottomEnabled = true;
      startInset = 0;
      endInset = 1;
      thickness = 1;
    }

    public DividerConfig build() {
      // This builder always passes null as the divider style.
      return new DividerConfig(topEnabled,
          bottomEnabled,
          startInset, endInset, thickness, drawable, null
      );
    }
  }

}
