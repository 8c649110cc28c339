package app.core.ui.res;

import com.garlemex.deezer360.R;

/**
 * The UI kit's dimension ids, as the app's R gives them.
 */
public final class Dimens {
    public static final int scaled_12sp = R.dimen.scaled_12sp;
    public static final int scaled_14sp = R.dimen.scaled_14sp;
    public static final int default_dot_spacing = R.dimen.default_dot_spacing;
    public static final int default_dot_radius = R.dimen.default_dot_radius;
}
