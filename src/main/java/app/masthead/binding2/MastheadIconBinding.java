/*
 * Shows an IndexedDataItem as an icon: the item's index goes to firstImage as an image resource,
 * and secondImage is hidden. The dirty-bit cycle matches the other masthead bindings: setItem sets
 * bit 1, invalidateAll sets bit 2, and executeBindings snapshots and clears both. The icon is
 * refreshed for either bit, the second image only on a full refresh.
 */
package app.masthead.binding2;

import android.os.Build;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.masthead.item.IndexedDataItem;

public class MastheadIconBinding extends MastheadImageBaseBinding {

    /**
     * No id map is needed: the root and both images fill slots 0 to 2 of the three-slot array.
     */
    public static final SparseIntArray viewIdMap = null;
    public static final ViewDataBinding.IncludedLayouts includes = null;

    public long dirtyFlags = -1;
    public final FrameLayout rootLayout;

    public MastheadIconBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewIdMap));
    }

    // Receives the views mapped once from the layout
    private MastheadIconBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (AppCompatImageView) bindings[1],
                (AppCompatImageView) bindings[2]);
        this.firstImage.setTag(null);
        this.secondImage.setTag(null);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        IndexedDataItem item = this.item;
        if ((flags & 2) != 0) {
            int sdkInt = Build.VERSION.SDK_INT;
            flags |= 8;
        }
        // With a dirty bit and no item the resource id is 0; with no dirty bit the value is
        // computed but not applied.
        int iconIndex = (flags & 3) == 0 || item == null ? 0 : item.getIndex();
        if ((flags & 3) != 0) {
            // getIndex() is passed straight to setImageResource, so it must hold a drawable
            // resource id.
            this.firstImage.setImageResource(iconIndex);
        }
        if ((flags & 2) != 0) {
            int sdkInt = Build.VERSION.SDK_INT;
            // 8 is View.GONE. Only a full-refresh pass (bit 2) hides the view; a pass triggered by
            // setItem alone leaves its visibility as it is.
            this.secondImage.setVisibility(8);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (18 != variableId) {
            return false;
        }
        // Other ids return false; a value that is not an IndexedDataItem fails the cast.
        setItem((IndexedDataItem) value);
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void setItem(IndexedDataItem item) {
        this.item = item;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
}
