package app.brick.cards;

import androidx.databinding.ViewDataBinding;

import app.databinding.base.BindingItem;

import com.garlemex.deezer360.R;

/**
 * Divider list item whose only data is its id, which getTitle also returns; bind still exposes the
 * brick to brick_divider through binding variable 21.
 */
public final class DividerBrick extends BindingItem<ViewDataBinding, DividerBrick> {

    public final String id;

    public DividerBrick(String id) {
        this.id = id;
    }

    @Override
    public void bind(ViewDataBinding vdb) {
        vdb.setVariable(21, this);
    }
    @Override
    public int getLayoutId() {
        return R.layout.brick_divider;
    }

    @Override
    public String getTitle() {
        return id;
    }
}
