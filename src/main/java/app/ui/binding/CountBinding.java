/*
 * Binds a TitleBrick to a row with one text view. setItem observes the brick, marks dirty bit 0
 * and requests a rebind, and executeBindings later takes and clears the flags and sets the text
 * from the brick's position. There is no click handling, so bit 1 only forces the text refresh on
 * the first pass or after invalidateAll.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.brick.cards.TitleBrick;

public class CountBinding extends CountBaseBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Null because both views are found through their binding tags alone.
     */
    public static final SparseIntArray sViewsWithIds = null;

    public final ConstraintLayout mboundView0;
    // bit 0: item changed, bit 1: full rebind
    public long mDirtyFlags;

    public CountBinding(DataBindingComponent bindingComponent, View view) {
        // Two slots: bindings[0] is the root ConstraintLayout and bindings[1] is the text view.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds));
    }

    private CountBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 1, (AppCompatTextView) bindings[1]);
        // All bits set, then replaced with 2 by invalidateAll at the end of the constructor.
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
            // Assigned, not ORed; bit 1 still passes the mask 3 in executeBindings, so the text is
            // rebound.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onChangeItem((TitleBrick) object, fieldId);
    }

    public final boolean onChangeItem(TitleBrick titleBrick, int fieldId) {
        // Only whole-object changes (field id 0) mark the item dirty; any other property id
        // returns false and schedules nothing.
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
        // Variable id 41 is the only one handled; any other id returns false.
        if (41 != variableId) {
            return false;
        }
        setItem((TitleBrick) variable);
        return true;
    }

    public void setItem(TitleBrick titleBrick) {
        // Moves observation of slot 0 to the new brick so its later changes arrive in
        // onFieldChange.
        updateRegistration(0, titleBrick);
        this.item = titleBrick;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        int textRes = 0;
        TitleBrick titleBrick = this.item;
        long itemDirty = dirtyFlags & 3;
        // A null item leaves textRes at 0, and 0 is still passed on whenever either item bit is
        // set.
        if (itemDirty != 0 && titleBrick != null) {
            textRes = titleBrick.position;
        }
        if (itemDirty != 0) {
            // The int overload of setText looks up position as a string resource id rather than
            // printing the number.
            this.textView.setText(textRes);
        }
    }
}
