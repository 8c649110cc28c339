package com.garlemex.uikit.widgets.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The pager of the player's covers and the masthead carousel. Under a right-to-left layout the
 * position handed in and out is mirrored, so item 0 is the rightmost page.
 */
public class RtlViewPager extends ViewPager {

    public RtlViewPager(Context context) {
        super(context);
    }

    public RtlViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isRtl() {
        return getLayoutDirection() == LAYOUT_DIRECTION_RTL;
    }

    private int mirror(int item) {
        if (!isRtl() || getAdapter() == null) {
            return item;
        }
        return getAdapter().getCount() - 1 - item;
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(mirror(item));
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(mirror(item), smoothScroll);
    }

    @Override
    public int getCurrentItem() {
        return mirror(super.getCurrentItem());
    }
}
