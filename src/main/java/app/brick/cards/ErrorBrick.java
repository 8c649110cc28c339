package app.brick.cards;

import androidx.databinding.ViewDataBinding;

import app.databinding.base.BindingItem;

import com.garlemex.deezer360.R;

/**
 * Error list item carrying title, message and action string resource ids, an icon and a listener.
 * bind hands the brick to brick_error through binding variable 38, and the id doubles as title.
 */
public final class ErrorBrick extends BindingItem<ViewDataBinding, ErrorBrick> {

    public final String id;
    public final int titleRes;
    public final int messageRes;
    public final int actionRes;
    /**
     * A boxed Integer rather than int, so a caller may pass null here, unlike the three int
     * resource fields.
     */
    public final Integer iconRes;
    public final BrickActionListener listener;

    public ErrorBrick(String id, int titleRes, int messageRes, int actionRes,
            Integer iconRes, BrickActionListener listener) {
        this.id = id;
        this.titleRes = titleRes;
        this.messageRes = messageRes;
        this.actionRes = actionRes;
        this.iconRes = iconRes;
        this.listener = listener;
    }

    @Override
    public void bind(ViewDataBinding vdb) {
        vdb.setVariable(38, this);
    }
    @Override
    public int getLayoutId() {
        return R.layout.brick_error;
    }

    @Override
    public String getTitle() {
        return id;
    }
}
