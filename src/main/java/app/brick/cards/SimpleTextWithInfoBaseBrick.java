/*
 * Abstract base for text-with-info list items. It stores id, position and info, binds itself
 * through binding variable 8 and returns the id as title, leaving getLayoutId for subclasses to
 * choose the layout.
 */
package app.brick.cards;

import androidx.databinding.ViewDataBinding;

import app.databinding.base.BindingItem;

public abstract class SimpleTextWithInfoBaseBrick extends BindingItem<ViewDataBinding, SimpleTextWithInfoBaseBrick> {

    public final int position;
    public final String id;
    public final String info;

    public SimpleTextWithInfoBaseBrick(String id, int position, String info) {
        this.id = id;
        this.position = position;
        this.info = info;
    }

    @Override
    public void bind(ViewDataBinding vdb) {
        vdb.setVariable(8, this);
    }

    @Override
    public String getTitle() {
        return id;
    }
}
