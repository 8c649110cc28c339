package com.garlemex.uikit.bricks.carousels;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewParent;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.lego.adapter.NoChangeAnimator;
import com.garlemex.deezer360.R;
import app.bricks.carousel.CarouselLayoutListener;

/**
 * RecyclerView that lays out its content as a horizontal scrolling carousel.
 */
public class HorizontalCarouselRecyclerView extends RecyclerView {

    /**
     * Global layout listener, registered while the view is attached to a window.
     */
    public ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    /**
     * Offset of the carousel, read and written through the static accessors.
     */
    public int scrollOffset = 0;
    
    public HorizontalCarouselRecyclerView(Context context) {
        super(context, null, 0);
        // Every constructor runs the same setup, so the carousel defaults apply whichever
        // constructor creates the view.
        setUpCarousel(context);
    }

    public HorizontalCarouselRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        setUpCarousel(context);
    }

    public HorizontalCarouselRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setUpCarousel(context);
    }

    public static int getScrollOffset(HorizontalCarouselRecyclerView view) {
        return view.scrollOffset;
    }

    /**
     * Returns the value it stored, so a caller can assign and use it in one expression.
     */
    public static int setScrollOffset(HorizontalCarouselRecyclerView view, int scrollOffset) {
        view.scrollOffset = scrollOffset;
        return scrollOffset;
    }

    public final void setUpCarousel(Context context) {
        // Disable nested scrolling in this View

        if (isNestedScrollingEnabled()) {
            setNestedScrollingEnabled(false);
        }

        // Set a default ItemAnimator if none is set yet,
        // or replace an animator of type DefaultItemAnimator

        if (getItemAnimator() == null || getItemAnimator() instanceof androidx.recyclerview.widget.DefaultItemAnimator) {
            setItemAnimator(new NoChangeAnimator());
        }

        // Set a default LayoutManager if none are set yet.
        if (getLayoutManager() == null) {
            // A layout manager that was already supplied is kept, so its orientation and settings
            // win over this default.
            LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
            layoutManager.setInitialPrefetchItemCount(3);
            this.setLayoutManager(layoutManager);
        }

        // One listener instance per view. Attach adds this exact object and detach removes it, and
        // the removal only works on the same instance.
        layoutListener = new CarouselLayoutListener(this);
    }
    
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // When nested in another RecyclerView, empty its pool of carousel views.
        ViewParent maybeParent = getParent();
        // This only applies when the direct parent is a RecyclerView. Other parents are left
        // untouched.
        if (maybeParent instanceof RecyclerView) {
            RecyclerView.RecycledViewPool recycledViews =
                    ((RecyclerView) maybeParent).getRecycledViewPool();
            // does not recycle the views
            recycledViews.setMaxRecycledViews(R.layout.brick__horizontal_carousel, 0);
        }

        // Pass on the layoutListener to be notified about further layout change
        getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    @Override
    public void onDetachedFromWindow() {
        // The listener is removed before super, so it gets no callbacks once detached. Each attach
        // adds it once, keeping a single registration.
        getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        super.onDetachedFromWindow();
    }
}
