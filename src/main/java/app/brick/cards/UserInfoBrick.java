package app.brick.cards;

import androidx.databinding.ViewDataBinding;

import app.auth2.PreferencesStore;
import app.databinding.base.BindingItem;

import com.garlemex.deezer360.R;

/**
 * User-info list item pairing PreferencesStore.UserAuthData with a BrickActionListener. bind
 * exposes the whole brick to brick_user_info through binding variable 8, so the layout can show
 * data and forward actions to listener; the id doubles as title.
 */
public final class UserInfoBrick extends BindingItem<ViewDataBinding, UserInfoBrick> {

    public final String id;
    public final PreferencesStore.UserAuthData data;
    public final BrickActionListener listener;

    public UserInfoBrick(String id, PreferencesStore.UserAuthData data, BrickActionListener listener) {
        this.id = id;
        this.data = data;
        this.listener = listener;
    }

    @Override
    public void bind(ViewDataBinding vdb) {
        vdb.setVariable(8, this);
    }
    @Override
    public int getLayoutId() {
        return R.layout.brick_user_info;
    }

    @Override
    public String getTitle() {
        return id;
    }
}
