package app.brick.cards;

import androidx.databinding.ViewDataBinding;

import app.databinding.base.BindingItem;

import com.garlemex.deezer360.R;

/**
 * Section list item holding an id and a position. bind hands the brick to brick_section through
 * binding variable 33, so the layout can read both fields, and getTitle returns the id.
 */
public final class SectionBrick extends BindingItem<ViewDataBinding, SectionBrick> {

    public final int position;
    public final String id;

    public SectionBrick(String id, int position) {
        this.id = id;
        this.position = position;
    }

    @Override
    public void bind(ViewDataBinding vdb) {
        vdb.setVariable(33, this);
    }
    @Override
    public int getLayoutId() {
        return R.layout.brick_section;
    }

    @Override
    public String getTitle() {
        return id;
    }
}
