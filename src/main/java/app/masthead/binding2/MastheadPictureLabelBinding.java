/*
 * Binds a ToggleActionItem to a picture with a label. The badge and the checked state go to the
 * image loader for firstImage, the label is set hidden and re-initialised, and secondImage is
 * hidden on a full refresh. State passes only through dirtyFlags: setItem sets bit 1,
 * invalidateAll sets bit 2, and executeBindings consumes both under the lock.
 */
package app.masthead.binding2;

import android.os.Build;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Space;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.lego.loader.ImageLoader;
import com.garlemex.deezer360.R;
import app.ui.masthead.item.ToggleActionItem;
import com.garlemex.uikit.widgets.labels.LabelView;
import media.model.MediaEntry;

public class MastheadPictureLabelBinding extends MastheadPictureBaseBinding {
    public static final ViewDataBinding.IncludedLayouts includes = null;

    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // The space is found by id into slot 4, the last of the five slots.
        viewIdMap.put(R.id.masthead_content_picture_space, 4);
    }

    public long dirtyFlags = -1;
    public final ConstraintLayout rootLayout;


    public MastheadPictureLabelBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewIdMap));
    }

    // Receives the views mapped once from the layout
    private MastheadPictureLabelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (AppCompatImageView) bindings[1],
                (AppCompatImageView) bindings[2],
                (LabelView) bindings[3],
                (Space) bindings[4]);
        // Construction fails when no binding component with an ImageLoader is given, because the
        // item pass needs one.
        ensureBindingComponentIsNotNull(ImageLoader.class);
        this.firstImage.setTag(null);
        this.secondImage.setTag(null);
        this.label.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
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
        ToggleActionItem item = this.item;
        // These are the defaults used when the item is null: no badge and not selected, and both
        // are still passed to load.
        boolean selected = false;
        int isEmpty = 0;
        if ((flags & 2) != 0) {
            int sdkInt = Build.VERSION.SDK_INT;
            flags |= 32;
        }

        MediaEntry badge = null;

        // isEmpty keeps 0 only when no dirty bit is set, and then nothing below reads it; on any
        // dirty pass it becomes 8, which is View.GONE.
        if ((flags & 3) != 0) {
            if (item != null) {
                badge = item.getBadge();
                selected = item.isChecked();
            }
            if ((flags & 3) != 0) {
                flags |= 4;
            }
            // Once an item is bound the label is always hidden
            isEmpty = 8;
        }
        if ((flags & 3) != 0) {
            // The loader receives the checked state, so toggling the item and calling setItem
            // again reloads firstImage with the new state; visibility is set before LabelView.init
            // is called on the label.
            mBindingComponent.getImageLoader().load(this.firstImage, badge, selected, null);
            this.label.setVisibility(isEmpty);
            LabelView.init(this.label);
        }
        if ((flags & 2) != 0) {
            int sdkInt = Build.VERSION.SDK_INT;
            // Hidden only on full-refresh passes; bit 1 alone leaves secondImage unchanged.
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
        setItem((ToggleActionItem) value);
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void setItem(ToggleActionItem item) {
        this.item = item;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
}
