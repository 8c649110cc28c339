/*
 * RecyclerView decoration that gives every item the same offsets: half the given spacing on the
 * left and right, plus fixed top and bottom spacing.
 */
package app.recycler;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {


  public final int horizontalSpacing;
  public final int topSpacing;
  public final int bottomSpacing;

  public SpacingItemDecoration(int spacing, int topSpacing, int bottomSpacing) {
    // Two neighbours together leave the full spacing between them. Integer division drops an odd
    // remainder: 9 gives 4 per side and 8 between items.
    horizontalSpacing = spacing / 2;
    this.topSpacing = topSpacing;
    this.bottomSpacing = bottomSpacing;
  }

  @Override
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    // Offsets ignore position, so the first and last items also get side, top and bottom spacing.
    outRect.set(
        horizontalSpacing,
        topSpacing,
        horizontalSpacing,
        bottomSpacing
    );
  }
}
