package app.core.ui.res;

import com.garlemex.deezer360.R;

/**
 * The UI kit's colour ids, as the app's R gives them.
 */
public final class Colors {
    public static final int brand_pink_100 = R.color.brand_pink_100;
    public static final int text_view_all = R.color.text_view_all;
    public static final int default_dot_color = R.color.default_dot_color;
    public static final int default_dot_highlighted_color = R.color.default_dot_highlighted_color;
}
