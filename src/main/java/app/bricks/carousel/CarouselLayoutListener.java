package app.bricks.carousel;

import android.view.ViewTreeObserver;

import com.garlemex.uikit.bricks.carousels.HorizontalCarouselRecyclerView;

/**
 * Implementation of {@link android.view.ViewTreeObserver.OnGlobalLayoutListener} that raises the
 * minimum height of a {@link HorizontalCarouselRecyclerView} whenever its measured height grows
 * past the value stored on the view.
 */
public class CarouselLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final HorizontalCarouselRecyclerView view;

    public CarouselLayoutListener(HorizontalCarouselRecyclerView view) {
        this.view = view;
    }

    /**
     * Runs after every layout pass, so it only compares and writes when the height has grown.
     */
    @Override
    public void onGlobalLayout() {
        // We only care if the measured height is bigger than the stored value
        final int measuredHeight = view.getMeasuredHeight();
        // The stored value works as a high-water mark. Heights 120, 90, 150 store 120, then 150;
        // the 90 is ignored.
        if(measuredHeight > HorizontalCarouselRecyclerView.getScrollOffset(view)) {
            HorizontalCarouselRecyclerView.setScrollOffset(view, measuredHeight);
            // also apply to minimum height
            view.setMinimumHeight(measuredHeight);
        }
    }
}
