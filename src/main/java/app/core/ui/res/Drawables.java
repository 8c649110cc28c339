package app.core.ui.res;

import com.garlemex.deezer360.R;

/**
 * The UI kit's drawable ids, as the app's R gives them.
 */
public final class Drawables {
    public static final int state_list_chevron_right_12 = R.drawable.state_list_chevron_right_12;
    public static final int state_list_chevron_right_8 = R.drawable.state_list_chevron_right_8;
}
