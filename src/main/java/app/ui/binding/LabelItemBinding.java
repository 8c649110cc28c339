/*
 * Puts a SimpleTextWithInfoBaseBrick into two text views: the info string goes to primaryText, and
 * the string resource whose id is the brick's position goes to secondaryText. setLabel and brick
 * change events set bit 1 of mDirtyFlags, and invalidateAll sets bit 2. executeBindings clears
 * both and writes the two texts when either was set. No click or switch listeners are attached.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.brick.cards.SimpleTextWithInfoBaseBrick;

public class LabelItemBinding extends TwoTextBaseBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    public static final SparseIntArray sViewsWithIds = null;
    public long mDirtyFlags;

    public final ConstraintLayout rootLayout;

    public LabelItemBinding(DataBindingComponent bindingComponent, View view) {
        // The root layout lands in slot 0, the secondary text in slot 1 and the primary text in
        // slot 2.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    private LabelItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 1, (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[1]);
        // Every bit is set at first; invalidateAll replaces that with bit 2, so the first pass
        // writes both texts.
        this.mDirtyFlags = -1;
        this.primaryText.setTag(null);
        this.secondaryText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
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
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        switch (i) {
            case 0:
                return onLabelChanged((SimpleTextWithInfoBaseBrick) obj, i2);
            default:
                return false;
        }
    }

    public final boolean onLabelChanged(SimpleTextWithInfoBaseBrick simpleTextWithInfoBaseBrick, int i) {
        // A field id other than 0 leaves the flags alone and returns false.
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        if (8 != i) {
            return false;
        }
        setLabel((SimpleTextWithInfoBaseBrick) obj);
        return true;
    }

    public void setLabel(SimpleTextWithInfoBaseBrick simpleTextWithInfoBaseBrick) {
        // Tracks change events of the new brick in slot 0, replacing any previous registration.
        updateRegistration(0, simpleTextWithInfoBaseBrick);
        this.label = simpleTextWithInfoBaseBrick;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long j;
        synchronized (this) {
            j = this.mDirtyFlags;
            // The snapshot and reset happen together under the lock, so a change made while
            // binding is kept for another pass.
            this.mDirtyFlags = 0;
        }
        SimpleTextWithInfoBaseBrick simpleTextWithInfoBaseBrick = this.label;
        String str = null;
        int i = 0;
        long j2 = j & 3;
        // With no brick the info stays null and the resource id stays 0, yet both are still
        // written whenever bit 1 or 2 was set.
        if (j2 != 0 && simpleTextWithInfoBaseBrick != null) {
            str = simpleTextWithInfoBaseBrick.info;
            i = simpleTextWithInfoBaseBrick.position;
        }
        if (j2 != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.primaryText, str);
            // The int overload of setText reads position as a string resource id.
            this.secondaryText.setText(i);
        }
    }
}
