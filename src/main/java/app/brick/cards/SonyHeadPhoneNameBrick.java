package app.brick.cards;

import androidx.databinding.ViewDataBinding;

import app.databinding.base.BindingItem;

import com.garlemex.deezer360.R;

/**
 * Name list item holding an id, a title string and a listener. bind exposes the whole brick to its
 * layout through binding variable 8.
 */
public final class SonyHeadPhoneNameBrick extends BindingItem<ViewDataBinding, SonyHeadPhoneNameBrick> {

    public final String id;
    public final String title;
    public final BrickActionListener listener;

    public SonyHeadPhoneNameBrick(String id, String title, BrickActionListener listener) {
        this.id = id;
        this.title = title;
        this.listener = listener;
    }

    @Override
    public void bind(ViewDataBinding vdb) {
        vdb.setVariable(8, this);
    }
    @Override
    public int getLayoutId() {
        return R.layout.brick_sony_head_phone_name;
    }

    @Override
    public String getTitle() {
        // Returns the id rather than the title field, matching the other bricks.
        return id;
    }
}
