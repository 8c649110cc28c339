/*
 * Abstract base of a carousel header binding that holds the RecentlyPlayedCarouselBrick being
 * shown plus the title view and root layout, which the subclass passes in after locating them.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.brick.carousel.RecentlyPlayedCarouselBrick;

public abstract class RecyclerBrickBinding extends ViewDataBinding {

    /**
     * Assigned in the subclass's setItem and read in executeBindings; it stays null until then.
     */
    public RecentlyPlayedCarouselBrick item;
    @NonNull public final AppCompatTextView titleView;
    @NonNull public final ConstraintLayout rootLayout;

    public RecyclerBrickBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                   @NonNull AppCompatTextView titleView,
                                   @NonNull ConstraintLayout rootLayout, @NonNull RecyclerView recyclerViewBrick)
    {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.rootLayout = rootLayout;
    }
}
