/*
 * Shows a SonyFilterBrick as a title from a string resource and a switch set to its selected flag.
 * User switch changes become a filter update on the fragment held as the brick's listener.
 * setSwitchItem and brick change events set bit 1 of mDirtyFlags, and invalidateAll sets bit 2.
 * executeBindings clears them, writes the title and checked state when either is set, and attaches
 * the checked listener only on a full rebind.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.brick.cards.SonyFilterBrick;
import app.content.detail.FavoriteTracksFragment;
import app.ui.listeners.CheckedChangeForwarder;

/**
 * Binds a SonyFilterBrick to a title and a switch, and pushes switch changes into the fragment held as
 * the brick's listener.
 */
public class SwitchItemBinding extends TextSwitchBaseBinding implements CheckedChangeForwarder.CheckedChangeCallback {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    public static final SparseIntArray sViewsWithIds = null;
    public long mDirtyFlags;
    public final ConstraintLayout rootLayout;
    public final CompoundButton.OnCheckedChangeListener checkedListener;

    public SwitchItemBinding(DataBindingComponent bindingComponent, View view) {
        // Three slots: root at 0, title at 1, switch at 2.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    private SwitchItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 1, (AppCompatTextView) bindings[1], (SwitchCompat) bindings[2]);
        this.mDirtyFlags = -1;
        this.titleView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.toggleSwitch.setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        this.checkedListener = new CheckedChangeForwarder(this, 1);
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
                return onSwitchItemChanged((SonyFilterBrick) obj, i2);
            default:
                return false;
        }
    }

    public final boolean onSwitchItemChanged(SonyFilterBrick filterBrick, int i) {
        // Field ids other than 0 are left unhandled.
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
        // Only variable id 28 is accepted here; others return false.
        if (28 != i) {
            return false;
        }
        setSwitchItem((SonyFilterBrick) obj);
        return true;
    }

    public void setSwitchItem(SonyFilterBrick filterBrick) {
        // Moves change tracking from any previous brick to this one in slot 0.
        updateRegistration(0, filterBrick);
        this.switchItem = filterBrick;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        int i;
        long j;
        synchronized (this) {
            j = this.mDirtyFlags;
            // Clearing the flags under the lock means a change that lands mid-bind sets a fresh
            // bit and schedules another pass.
            this.mDirtyFlags = 0;
        }
        SonyFilterBrick filterBrick = this.switchItem;
        boolean z = false;
        int i2 = 0;
        long j3 = j & 3;
        if (j3 != 0) {
            if (filterBrick != null) {
                i2 = filterBrick.position;
                z = filterBrick.selected;
            }
            i = i2;
        } else {
            i = 0;
        }
        if (j3 != 0) {
            // position is read as a string resource id.
            this.titleView.setText(i);
            SwitchCompat toggleSwitch = this.toggleSwitch;
            // The switch is hidden while its checked state changes, then its visibility is restored
            int visibility = toggleSwitch.getVisibility();
            toggleSwitch.setVisibility(View.INVISIBLE);
            // On the first pass setChecked runs before the listener is attached below, so the
            // initial state is not pushed to the fragment. On later passes a changed selected
            // value does call onCheckedChange.
            toggleSwitch.setChecked(z);
            toggleSwitch.setVisibility(visibility);
        }
        if ((j & 2) != 0) {
            this.toggleSwitch.setOnCheckedChangeListener(this.checkedListener);
        }
    }

    @Override
    public final void onCheckedChange(int i, CompoundButton compoundButton, boolean z) {
        SonyFilterBrick filterBrick = this.switchItem;
        if (filterBrick != null && filterBrick.listener != null) {
            // The listener must be a FavoriteTracksFragment, or the cast throws
            // ClassCastException.
            FavoriteTracksFragment favoriteTracksFragment = (FavoriteTracksFragment) filterBrick.listener;
            // The filter flag is set before populateAdapter so the rebuilt list already uses it. A
            // null brick or listener ignores the change.
            favoriteTracksFragment.setShow360Only(z);
            favoriteTracksFragment.populateAdapter();
        }
    }
}
