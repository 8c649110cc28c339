/*
 * Base binding with no view references of its own; it holds a description, a label and a
 * ViewAction for a subclass to bind.
 */
package app.ui.bindings;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.lego.action.ViewAction;

public abstract class AbstractViewBinding extends ViewDataBinding {
  public AbstractViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
  public String description;
  public String label;
  public ViewAction viewModel;
}
