package app.core.uikit.widgets;

import com.garlemex.deezer360.R;

/**
 * The widgets' dimension ids, as the app's R gives them.
 */
public final class DimenIds {
    public static final int item_text_view_icon_padding = R.dimen.item_text_view_icon_padding;
    public static final int item_text_view_icon_size = R.dimen.item_text_view_icon_size;
    public static final int item_text_view_icon_small_size = R.dimen.item_text_view_icon_small_size;
    public static final int item_text_view_badge_width = R.dimen.item_text_view_badge_width;
}
