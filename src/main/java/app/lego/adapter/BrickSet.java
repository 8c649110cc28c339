package app.lego.adapter;

import app.adapter.SingleItemGroup;
import app.databinding.base.BindingItem;

/**
 * One brick as an entry of a lego list: the adapter shows it as one item.
 */
public class BrickSet extends SingleItemGroup<BindingItem> {

    public BrickSet(BindingItem brick) {
        super(brick);
    }
}
