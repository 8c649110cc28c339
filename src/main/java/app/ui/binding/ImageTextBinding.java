/*
 * Binds an ArtistContentDataBrick to a row with an icon and a title. The title comes from the
 * brick's ArtistItem, and the icon is loaded from the same item through AppHelpers. setItem
 * observes the brick and marks dirty bit 0; invalidateAll marks bit 1. executeBindings takes and
 * clears the flags under the lock, refreshes both views when either bit is set, and attaches the
 * root click listener only on bit 1. Root clicks pass through a ClickForwarder to onViewClicked,
 * which reports the brick's id and item to its listener.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.brick.cards.ArtistContentDataBrick;
import app.brick.cards.BrickActionListener;
import app.media.item.ArtistItem;
import app.ui.listeners.ClickForwarder;
import app.util.AppHelpers;

public class ImageTextBinding extends ImageTextBaseBinding2 implements ClickForwarder.ClickCallback {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Null because all three views carry binding tags, so mapBindings needs no id table.
     */
    public static final SparseIntArray sViewsWithIds = null;

    // bit 0: item changed, bit 1: full rebind
    public long mDirtyFlags;
    public final ConstraintLayout mboundView0;
    public final View.OnClickListener mCallback1;

    public ImageTextBinding(DataBindingComponent bindingComponent, View view) {
        // Three slots: root at 0, icon at 1, title at 2.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    private ImageTextBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 2 is passed as the title and slot 1 as the icon, matching the base constructor's
        // order.
        super(bindingComponent, view, 1, (AppCompatTextView) bindings[2], (AppCompatImageView) bindings[1]);
        // All bits set, then narrowed to 2 by invalidateAll at the end of the constructor.
        this.mDirtyFlags = -1L;
        this.title.setTag(null);
        this.icon.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Single forwarder with id 1; onViewClicked ignores the id.
        this.mCallback1 = new ClickForwarder(this, 1);
        invalidateAll();
    }

    @Override 
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override 
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 alone refreshes title and icon too, because executeBindings masks with 3.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onChangeItem((ArtistContentDataBrick) object, fieldId);
    }

    public final boolean onChangeItem(ArtistContentDataBrick artistContentDataBrick, int fieldId) {
        // Only a whole-object change (field id 0) marks the item dirty; other property ids return
        // false.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable id 29 is the only one handled; any other id returns false.
        if (29 != variableId) {
            return false;
        }
        setItem((ArtistContentDataBrick) variable);
        return true;
    }

    public void setItem(ArtistContentDataBrick artistContentDataBrick) {
        // Moves slot 0's observation to the new brick so its later whole-object changes trigger a
        // rebind.
        updateRegistration(0, artistContentDataBrick);
        this.item = artistContentDataBrick;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        ArtistItem artistItem;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ArtistContentDataBrick artistContentDataBrick = this.item;
        String artistTitle = null;
        long itemDirty = dirtyFlags & 3;
        if (itemDirty != 0) {
            // A null brick or null data gives a null artistItem, so the title is cleared and
            // loadContentDataImage receives null.
            artistItem = artistContentDataBrick != null ? artistContentDataBrick.data : null;
            if (artistItem != null) {
                artistTitle = artistItem.getTitle();
            }
        } else {
            artistItem = null;
        }
        if (itemDirty != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, artistTitle);
            AppHelpers.loadContentDataImage(this.icon, artistItem);
        }
        // The click listener is attached only on a full rebind, since it never changes.
        if ((dirtyFlags & 2) != 0) {
            this.mboundView0.setOnClickListener(this.mCallback1);
        }
    }

    @Override // app.ui.listeners.ClickForwarder.ClickCallback
    public final void onViewClicked(int callbackId, View view) {
        BrickActionListener brickActionListener;
        // The brick is read at click time; a null brick or listener does nothing, otherwise
        // onAction gets its id and ArtistItem.
        ArtistContentDataBrick artistContentDataBrick = this.item;
        if (artistContentDataBrick != null && (brickActionListener = artistContentDataBrick.listener) != null) {
            brickActionListener.onAction(artistContentDataBrick.id, artistContentDataBrick.data);
        }
    }
}
