/*
 * Expandable text list item carrying an id, a position, an expanded flag and a listener. bind
 * exposes the whole brick to brick_simple_text, and getTitle returns the id.
 */
package app.brick.cards;

import androidx.databinding.ViewDataBinding;

import app.databinding.base.BindingItem;

import com.garlemex.deezer360.R;

/**
 * This class just holds the meta data concerning a Brick.
 */

public final class SimpleTextBrick extends BindingItem<ViewDataBinding, SimpleTextBrick> {

    public final BrickActionListener listener;
    public final int position;
    public final String id;
    public final boolean expanded;

    public SimpleTextBrick(String id, int position, boolean expanded, BrickActionListener listener) {
        this.id = id;
        this.position = position;
        this.expanded = expanded;
        this.listener = listener;
    }

    @Override
    public void bind(ViewDataBinding vdb) {
        // Binding variable 8 is shared with several other bricks here, each of which pairs it with
        // its own layout.
        vdb.setVariable(8, this);
    }
    @Override
    public int getLayoutId() {
        return R.layout.brick_simple_text;
    }

    @Override
    public String getTitle() {
        return id;
    }
}
