package app.core.uikit.widgets;

import com.garlemex.deezer360.R;

/**
 * The widgets' colour ids, as the app's R gives them.
 */
public final class ColorIds {
    public static final int color_download = R.color.color_download;
    public static final int material_text_body = R.color.material_text_body;
}
