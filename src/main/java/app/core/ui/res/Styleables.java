/*
 * Re-exports the app R styleable arrays for the go-to view and the page-indicator dots, together
 * with each attribute's index into its array.
 */
package app.core.ui.res;

import com.garlemex.deezer360.R;

/**
 * The UI kit's styleables and their attribute indices, as the app's R gives them.
 */
public final class Styleables {
    public static final int[] GoToView = R.styleable.GoToView;
    public static final int GoToView_mosaicMode = R.styleable.GoToView_mosaicMode;
    /**
     * The four DotsPageIndicator indices are positions within this array and are valid only on
     * TypedArrays obtained with it.
     */
    public static final int[] DotsPageIndicator = R.styleable.DotsPageIndicator;
    public static final int DotsPageIndicator_dotcolor = R.styleable.DotsPageIndicator_dotcolor;
    public static final int DotsPageIndicator_dotcolor_highlight = R.styleable.DotsPageIndicator_dotcolor_highlight;
    public static final int DotsPageIndicator_dotspacing = R.styleable.DotsPageIndicator_dotspacing;
    public static final int DotsPageIndicator_dotradius = R.styleable.DotsPageIndicator_dotradius;
}
