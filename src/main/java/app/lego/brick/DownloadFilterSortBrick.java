/*
 * Brick for the download filter and sort bar layout that binds itself as view model; reset does
 * nothing.
 */
package app.lego.brick;

import androidx.databinding.ViewDataBinding;

import com.garlemex.deezer360.R;
import app.lego.action.ViewAction;
import app.ui.bindings.AbstractSwitchBinding;

public class DownloadFilterSortBrick extends BaseBrick {

    public ViewAction action;

    @Override
    public void bind(ViewDataBinding binding) {
        // Any binding other than AbstractSwitchBinding throws ClassCastException here.
        AbstractSwitchBinding viewBinding = (AbstractSwitchBinding) binding;
        viewBinding.setViewModel(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.brick__download_filter_sort_bar;
    }

    public void reset() {
    }
}
