/*
 * Base binding for a switch row with a side container and a spinner. It keeps the LeftSwitch,
 * FrameLayout and Spinner references passed to the constructor, plus the DownloadFilterSortBrick
 * that a subclass stores when setViewModel is called.
 */
package app.ui.bindings;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.Spinner;

import androidx.databinding.ViewDataBinding;

import app.lego.brick.DownloadFilterSortBrick;

import com.garlemex.uikit.widgets.views.LeftSwitch;

public abstract class AbstractSwitchBinding extends ViewDataBinding {
  public AbstractSwitchBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LeftSwitch switchView, FrameLayout container, Spinner spinner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.switchView = switchView;
    this.container = container;
    this.spinner = spinner;
  }
  public abstract void setViewModel(DownloadFilterSortBrick viewModel);
  public DownloadFilterSortBrick viewModel;
  public final LeftSwitch switchView;
  public final FrameLayout container;
  public final Spinner spinner;
}
