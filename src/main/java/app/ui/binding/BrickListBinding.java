/*
 * Abstract base for the brick list layout's binding. It holds the title and subtitle views, the
 * root layout and the bound BrickWithBinding view model, while the concrete subclass fills these
 * fields and performs the binding.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.brick.carousel.BrickWithBinding;

public abstract class BrickListBinding extends ViewDataBinding {
    public final AppCompatTextView titleView;
    public BrickWithBinding brickViewModel;
    public final AppCompatTextView subtitleView;
    public final ConstraintLayout rootLayout;

    public BrickListBinding(Object obj, View view, int localFieldCount, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2, ConstraintLayout constraintLayout, RecyclerView recyclerView) {
        super(obj, view, localFieldCount);
        this.titleView = appCompatTextView;
        this.subtitleView = appCompatTextView2;
        this.rootLayout = constraintLayout;
    }
}
