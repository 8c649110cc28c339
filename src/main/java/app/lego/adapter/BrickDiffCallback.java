/*
 * Lets DiffUtil compare two BrickGroups position by position, matching bricks by layout id and
 * title and never reporting equal contents.
 */
package app.lego.adapter;

import app.databinding.base.BindingItem;
import androidx.recyclerview.widget.DiffUtil;

public class BrickDiffCallback extends DiffUtil.Callback {
    public final BrickGroups oldGroups;
    public final BrickGroups newGroups;

    public BrickDiffCallback(BrickGroups oldGroups, BrickGroups newGroups) {
        this.oldGroups = oldGroups;
        this.newGroups = newGroups;
    }

    @Override
    public int getOldListSize() {
        // Sizes are the flattened item counts, so positions here are exactly those getBrick
        // accepts.
        return oldGroups.totalItemCount;
    }

    @Override
    public int getNewListSize() {
        return newGroups.totalItemCount;
    }

    @Override
    public boolean areItemsTheSame(int  oldItemPosition, int  newItemPosition) {
        BindingItem oldBrick = oldGroups.getBrick(oldItemPosition);
        BindingItem newBrick = newGroups.getBrick(newItemPosition);
        // Bricks with different layouts never match, so a brick whose layout changes is removed
        // and reinserted.
        if (oldBrick.getLayoutId() != newBrick.getLayoutId()) {
            return false;
        }
        return oldBrick.getTitle().equals(newBrick.getTitle());
    }

    @Override
    public boolean areContentsTheSame(int  oldItemPosition, int  newItemPosition) {
        // Because of this, each matched position is rebound after the diff is dispatched, even
        // when nothing in it changed.
        return false;
    }
}
