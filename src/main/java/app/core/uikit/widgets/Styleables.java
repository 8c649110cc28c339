package app.core.uikit.widgets;

import com.garlemex.deezer360.R;

/**
 * The widgets' styleables and their attribute indices, as the app's R gives them.
 */
public final class Styleables {
    public static final int[] ItemTextLayout = R.styleable.ItemTextLayout;
    public static final int ItemTextLayout_textSize = R.styleable.ItemTextLayout_textSize;
    public static final int ItemTextLayout_maxLines = R.styleable.ItemTextLayout_maxLines;
    public static final int ItemTextLayout_textLayoutColor = R.styleable.ItemTextLayout_textLayoutColor;
    public static final int ItemTextLayout_textLeading = R.styleable.ItemTextLayout_textLeading;
}
