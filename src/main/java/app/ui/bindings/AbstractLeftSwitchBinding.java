/*
 * Base binding for a row built around a LeftSwitch: it keeps the switch view and the
 * DownloadRefreshBrick given through the abstract setViewModel, which each subclass implements.
 */
package app.ui.bindings;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.lego.brick.DownloadRefreshBrick;

import com.garlemex.uikit.widgets.views.LeftSwitch;

public abstract class AbstractLeftSwitchBinding extends ViewDataBinding {
  public AbstractLeftSwitchBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LeftSwitch switchView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.switchView = switchView;
  }
  public abstract void setViewModel(DownloadRefreshBrick viewModel);
  public DownloadRefreshBrick viewModel;
  public final LeftSwitch switchView;
}
