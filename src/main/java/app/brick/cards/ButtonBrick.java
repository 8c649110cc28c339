package app.brick.cards;

import androidx.databinding.ViewDataBinding;

import app.databinding.base.BindingItem;

import com.garlemex.deezer360.R;

/**
 * Button list item holding an id, a position and a BrickActionListener. bind exposes the whole
 * brick to brick_button through binding variable 8, so all three fields are reachable from the
 * layout; the id doubles as title.
 */
public final class ButtonBrick extends BindingItem<ViewDataBinding, ButtonBrick> {

    public final BrickActionListener listener;
    public final int position;
    public final String id;

    public ButtonBrick(String id, int position, BrickActionListener listener) {
        this.id = id;
        this.position = position;
        this.listener = listener;
    }

    @Override
    public void bind(ViewDataBinding vdb) {
        vdb.setVariable(8, this);
    }
    @Override
    public int getLayoutId() {
        return R.layout.brick_button;
    }

    @Override
    public String getTitle() {
        return id;
    }
}
