/*
 * Abstract observable base for a list item that supplies a title and a layout id and fills a
 * binding of its own type. B is bound to the subclass itself.
 */
package app.databinding.base;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.BaseObservable;

import app.lego.adapter.BrickSet;

public abstract class BindingItem<Binding extends ViewDataBinding, B extends BindingItem<Binding, B>> extends BaseObservable {

  public abstract String getTitle();

  public abstract int getLayoutId();

  public abstract void bind(Binding binder);

  /**
   * This brick as one entry of a lego list.
   */
  public BrickSet toBrickset() {
    // Each call builds a new BrickSet that wraps this item.
    return new BrickSet(this);
  }
}
