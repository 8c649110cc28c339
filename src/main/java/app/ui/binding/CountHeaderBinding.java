/*
 * Binds a TextBrick to a row with one text view, using the text view and the textModel field from
 * its base class. setItem observes the brick, marks dirty bit 0 and requests a rebind;
 * invalidateAll sets bit 1. executeBindings takes and clears the flags under the lock and, if
 * either bit is set, sets the text from the brick's position.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.brick.cards.TextBrick;

public class CountHeaderBinding extends TextOnlyBaseBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Null because the root and the text view are both located through binding tags.
     */
    public static final SparseIntArray sViewsWithIds = null;

    public final ConstraintLayout mboundView0;
    // bit 0: item changed, bit 1: full rebind
    public long mDirtyFlags;

    public CountHeaderBinding(DataBindingComponent bindingComponent, View view) {
        // Two slots: bindings[0] is the root layout and bindings[1] is the text view.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds));
    }

    private CountHeaderBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Local field count 1 covers the one observed TextBrick; slot 1 goes to the base as its
        // text view.
        super(bindingComponent, view, 1, (AppCompatTextView) bindings[1]);
        // All bits set, then narrowed to 2 by invalidateAll at the end of the constructor.
        this.mDirtyFlags = -1L;
        this.textView.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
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
            // Bit 1 alone is enough because executeBindings masks with 3 before refreshing the
            // text.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onChangeItem((TextBrick) object, fieldId);
    }

    public final boolean onChangeItem(TextBrick textBrick, int fieldId) {
        // Only a whole-object change (field id 0) marks bit 0; other property ids return false.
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
        // Variable id 40 is the only one accepted; any other id returns false.
        if (40 != variableId) {
            return false;
        }
        setItem((TextBrick) variable);
        return true;
    }

    public void setItem(TextBrick textBrick) {
        updateRegistration(0, textBrick);
        // The brick is stored in textModel, which executeBindings reads on the next pass.
        this.textModel = textBrick;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        TextBrick textBrick = this.textModel;
        int textRes = 0;
        long itemDirty = dirtyFlags & 3;
        // With a null brick textRes stays 0, yet it is still passed to setText when either item
        // bit is set.
        if (itemDirty != 0 && textBrick != null) {
            textRes = textBrick.position;
        }
        if (itemDirty != 0) {
            // The int overload treats position as a string resource id.
            this.textView.setText(textRes);
        }
    }
}
