/*
 * Shows a SectionBrick's position as a string resource in a single title view, with no listeners.
 * setItem and brick change events set bit 1 of mDirtyFlags, and invalidateAll sets bit 2.
 * executeBindings clears both and rewrites the title when either was set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.brick.cards.SectionBrick;

public class TextItemBinding extends ItemBaseBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    public static final SparseIntArray sViewsWithIds = null;
    public long mDirtyFlags;

    public final ConstraintLayout rootLayout;

    public TextItemBinding(DataBindingComponent bindingComponent, View view) {
        // Two slots: root layout at 0 and title at 1.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds));
    }

    private TextItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 1, (AppCompatTextView) bindings[1]);
        // All bits start set; invalidateAll narrows them to bit 2, so the first pass binds the
        // title.
        this.mDirtyFlags = -1;
        this.titleView.setTag(null);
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
                return onItemChanged((SectionBrick) obj, i2);
            default:
                return false;
        }
    }

    public final boolean onItemChanged(SectionBrick sectionBrick, int i) {
        // Only field id 0 marks the title dirty.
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
        // This row takes variable id 33; any other id returns false.
        if (33 != i) {
            return false;
        }
        setItem((SectionBrick) obj);
        return true;
    }

    public void setItem(SectionBrick sectionBrick) {
        // Moves change tracking to the new brick in slot 0 before storing it.
        updateRegistration(0, sectionBrick);
        this.item = sectionBrick;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long j;
        synchronized (this) {
            j = this.mDirtyFlags;
            // Snapshot and clear under the lock, so a change during binding sets a new bit and
            // schedules another pass.
            this.mDirtyFlags = 0;
        }
        SectionBrick sectionBrick = this.item;
        int i = 0;
        long j2 = j & 3;
        // A null brick leaves the resource id at 0, which is still passed to setText(int) when a
        // bind is due.
        if (j2 != 0 && sectionBrick != null) {
            i = sectionBrick.position;
        }
        if (j2 != 0) {
            this.titleView.setText(i);
        }
    }
}
