/*
 * Loading-indicator list item of a chosen height. Unlike the other bricks, bind also resizes the
 * layout's container view, and every instance reports the same fixed title.
 */
package app.brick.cards;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.content.ViewIds;
import app.databinding.base.BindingItem;

import com.garlemex.deezer360.R;

public final class LoadingBrick extends BindingItem<ViewDataBinding, LoadingBrick> {

    public final int height;

    public LoadingBrick(int height) {
        this.height = height;
    }

    public LoadingBrick() {
        // -1 equals ViewGroup.LayoutParams.MATCH_PARENT, so this form makes the container fill its
        // parent's height.
        this(-1);
    }

    @Override
    public void bind(ViewDataBinding vdb) {
        vdb.setVariable(8, this);
        ConstraintLayout container = vdb.getRoot().findViewById(ViewIds.container);
        container.getLayoutParams().height = height;
        // The layout params were changed in place, so the container must be asked to lay out again
        // before the new height takes effect.
        container.requestLayout();
    }

    @Override
    public String getTitle() {
        return "ID_LOADING_BRICK";
    }

    @Override
    public int getLayoutId() {
        return R.layout.brick_loading;
    }
}
