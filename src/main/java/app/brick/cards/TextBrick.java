package app.brick.cards;

import androidx.databinding.ViewDataBinding;

import app.databinding.base.BindingItem;

import com.garlemex.deezer360.R;

/**
 * Plain text list item holding an id and a position. bind passes the brick to brick_text through
 * binding variable 40, so the layout can read both fields, and getTitle returns the id.
 */
public final class TextBrick extends BindingItem<ViewDataBinding, TextBrick> {

    public final int position;
    public final String id;

    public TextBrick(String id, int position) {
        this.id = id;
        this.position = position;
    }

    @Override
    public void bind(ViewDataBinding vdb) {
        vdb.setVariable(40, this);
    }
    @Override
    public int getLayoutId() {
        return R.layout.brick_text;
    }

    @Override
    public String getTitle() {
        return id;
    }
}
