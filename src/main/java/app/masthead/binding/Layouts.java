package app.masthead.binding;

import com.garlemex.deezer360.R;

/**
 * The widgets' layout ids, as the app's R gives them.
 */
public final class Layouts {
    public static final int item_text_layout = R.layout.item_text_layout;
    public static final int left_switch_internal = R.layout.left_switch_internal;
}
