package app.lego.adapter;

import app.databinding.base.BindingItem;
import b.w.a.o;

public class BrickDiffCallback extends o.a_2 {
    public final BrickGroups oldGroups;
    public final BrickGroups newGroups;

    public BrickDiffCallback(BrickGroups oldGroups, BrickGroups newGroups) {
        this.oldGroups = oldGroups;
        this.newGroups = newGroups;
    }

    @Override
    public boolean b(int  oldItemPosition, int  newItemPosition) {
        BindingItem oldBrick = oldGroups.getBrick(oldItemPosition);
        BindingItem newBrick = newGroups.getBrick(newItemPosition);
        if (oldBrick.getLayoutId() != newBrick.getLayoutId()) {
            return false;
        }
        return oldBrick.getTitle().equals(newBrick.getTitle());
    }

    @Override
    public boolean a(int  oldItemPosition, int  newItemPosition) {
        return false;
    }
}
