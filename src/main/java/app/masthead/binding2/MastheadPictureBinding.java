/*
 * Binds an ActionDataItem to a picture masthead: the item's badge is handed to the image loader
 * from the binding component for firstImage, and secondImage is hidden. Changes flow through
 * dirtyFlags: setItem marks bit 1 and invalidateAll marks bit 2. executeBindings loads the image
 * on either bit but hides the second view only on bit 2.
 */
package app.masthead.binding2;

import android.os.Build;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.lego.loader.ImageLoader;
import app.ui.masthead.item.ActionDataItem;
import media.model.MediaEntry;

public class MastheadPictureBinding extends MastheadImagesBaseBinding {
    public static final SparseIntArray sViewsWithIds = null;
    public static final ViewDataBinding.IncludedLayouts includes = null;

    public long dirtyFlags = -1;
    public final FrameLayout rootLayout;

    public MastheadPictureBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: the root frame at 0 and the two images at 1 and 2, all found without an id
        // map.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, sViewsWithIds));
    }

    // Receives the views mapped once from the layout
    private MastheadPictureBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (AppCompatImageView) bindings[1],
                (AppCompatImageView) bindings[2]);
        // Checks up front that a binding component providing ImageLoader was supplied, since
        // executeBindings calls mBindingComponent.getImageLoader() on every item pass; without
        // one, construction fails here rather than during a later frame.
        ensureBindingComponentIsNotNull(ImageLoader.class);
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
        ActionDataItem item = this.item;
        if ((flags & 2) != 0) {
            int sdkInt = Build.VERSION.SDK_INT;
            flags |= 8;
        }
        // A null item yields a null badge, which is still passed to load, so the loader receives
        // null rather than the call being skipped.
        MediaEntry badge = (flags & 3) == 0 || item == null ? null : item.getBadge();
        if ((flags & 3) != 0) {
            // The third argument is a constant false here; the label variant passes the item's
            // checked state in that position.
            mBindingComponent.getImageLoader().load(this.firstImage, badge, false, null);
        }
        if ((flags & 2) != 0) {
            int sdkInt = Build.VERSION.SDK_INT;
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
        // Only id 18 is handled, and the value must be an ActionDataItem.
        setItem((ActionDataItem) value);
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void setItem(ActionDataItem item) {
        this.item = item;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
}
