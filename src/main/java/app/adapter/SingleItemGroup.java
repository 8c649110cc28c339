/*
 * Wraps exactly one binding item as a group of fixed size one. Position zero returns the wrapped
 * item and any other position throws.
 */
package app.adapter;

import app.databinding.base.BindingItem;

public class SingleItemGroup<B extends BindingItem> implements Model {

  public final B item;

  public SingleItemGroup(B item) {
    this.item = item;
  }

  public int getItemCount() {
    return 1;
  }

  public BindingItem getItem(int position) {
    if (position != 0) {
      throw new IllegalArgumentException("Position " + position + " out of bound, size = 1");
    }
    return item;
  }

  /**
   * The attach and detach hooks have empty bodies here.
   */
  public void onAttached() {

  }

  public void onDetached() {

  }
}
