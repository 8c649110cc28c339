/*
 * Section header for filters holding an id and a display text. bind exposes the brick to
 * brick_filter_section through binding variable 26, and getTitle returns the id rather than the
 * text.
 */
package app.brick.cards;

import androidx.databinding.ViewDataBinding;

import app.databinding.base.BindingItem;

import com.garlemex.deezer360.R;

public final class FilterSectionBrick extends BindingItem<ViewDataBinding, FilterSectionBrick> {

    public final String id;
    public final String text;

    public FilterSectionBrick(String id, String text) {
        this.id = id;
        this.text = text;
    }

    @Override
    public void bind(ViewDataBinding vdb) {
        vdb.setVariable(26, this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.brick_filter_section;
    }

    @Override
    public String getTitle() {
        return id;
    }
}
