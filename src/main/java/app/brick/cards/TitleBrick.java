package app.brick.cards;

import androidx.databinding.ViewDataBinding;

import app.databinding.base.BindingItem;

import com.garlemex.deezer360.R;

/**
 * Title list item holding an id and a position. bind passes the brick to brick_title through
 * binding variable 41, so the layout can read both fields, and getTitle returns the id.
 */
public final class TitleBrick extends BindingItem<ViewDataBinding, TitleBrick> {

    public final int position;
    public final String id;

    public TitleBrick(String id, int position) {
        this.id = id;
        this.position = position;
    }

    @Override
    public void bind(ViewDataBinding vdb) {
        vdb.setVariable(41, this);
    }
    @Override
    public int getLayoutId() {
        return R.layout.brick_title;
    }

    @Override
    public String getTitle() {
        return id;
    }
}
