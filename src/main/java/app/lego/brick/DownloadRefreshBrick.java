/*
 * Brick for the download refresh bar layout that binds itself as view model and carries a click
 * listener.
 */
package app.lego.brick;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.garlemex.deezer360.R;
import app.ui.bindings.AbstractLeftSwitchBinding;

public class DownloadRefreshBrick extends BaseBrick {

    public View.OnClickListener clickListener;

    @Override
    public void bind(ViewDataBinding binding) {
        // Only an AbstractLeftSwitchBinding is accepted; any other type throws ClassCastException.
        AbstractLeftSwitchBinding viewBinding = ((AbstractLeftSwitchBinding) binding);
        viewBinding.setViewModel(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.brick__download_refresh_bar;
    }
}
