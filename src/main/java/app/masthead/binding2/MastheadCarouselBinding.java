/*
 * Holds the views of a carousel masthead and the data it shows. The constructor takes a pager, a
 * dot indicator, a title layout, a title text and a divider that a subclass has already found, and
 * keeps them in final fields. The item and the page-change listener stay public and mutable so
 * callers can set them.
 */
package app.masthead.binding2;

import android.animation.Animator;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.ui.masthead.item.MastheadData;
import com.garlemex.uikit.widgets.layouts.ItemTextLayout;
import com.garlemex.uikit.widgets.pageindicator.DotsPageIndicator;
import com.garlemex.uikit.widgets.views.RtlViewPager;

public abstract class MastheadCarouselBinding extends ViewDataBinding {

    /**
     * Not final and not read here; whoever binds the carousel assigns it, and it starts out null.
     */
    public MastheadData item;
    public Animator.AnimatorListener pageChangeListener;

    public final RtlViewPager pager;
    public final DotsPageIndicator indicator;
    public final ItemTextLayout titleLayout;
    public final TextView titleText;
    public final View divider;

    public MastheadCarouselBinding(Object component, View root, int localFieldCount,
                                   RtlViewPager pager, DotsPageIndicator indicator,
                                   ItemTextLayout titleLayout, TextView titleText,
                                   View divider) {
        super(component, root, localFieldCount);
        this.pager = pager;
        this.indicator = indicator;
        this.titleLayout = titleLayout;
        this.titleText = titleText;
        this.divider = divider;
    }
}
