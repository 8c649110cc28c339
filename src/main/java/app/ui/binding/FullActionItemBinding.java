/*
 * Fills a row's label, icon and switch from a SonyHeadphoneBrick and sends taps back to the
 * brick's listener. setAction registers the brick for change events, sets bit 1 of mDirtyFlags and
 * asks for a rebind; invalidateAll sets bit 2. executeBindings takes and clears the flags, pushes
 * values when either bit is set, and attaches the two listeners only when bit 2 is set. A row
 * click calls onAction with the brick id, and a switch change calls onOptimizationChanged with the
 * id and the new checked state.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.brick.cards.SonyHeadphoneBrick;
import app.ui.listeners.CheckedChangeForwarder;
import app.ui.listeners.ClickForwarder;
import com.garlemex.deezer360.R;

/**
 * Binds a SonyHeadphoneBrick to an icon, a label and a switch. Row clicks and switch changes go to the
 * brick's listener along with its id.
 */
public class FullActionItemBinding extends ActionBaseBinding implements ClickForwarder.ClickCallback, CheckedChangeForwarder.CheckedChangeCallback {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Tells mapBindings which array slot receives each view it finds by id: slots 4 and 5.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Bit 1 means the brick changed, bit 2 means a full rebind, and zero means nothing is pending.
     */
    public long mDirtyFlags;
    public final ConstraintLayout rootLayout;
    public final View.OnClickListener clickListener;
    public final CompoundButton.OnCheckedChangeListener checkedListener;

    static {
        sViewsWithIds.put(R.id.iconView, 4);
        sViewsWithIds.put(R.id.nameText, 5);
    }

    public FullActionItemBinding(DataBindingComponent bindingComponent, View view) {
        // The array has six slots: the root at 0, the views at 1 to 3, and the id-mapped views at
        // 4 and 5.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, sIncludes, sViewsWithIds));
    }

    private FullActionItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 1, (AppCompatImageView) bindings[4], (AppCompatImageView) bindings[2], (AppCompatTextView) bindings[5], (SwitchCompat) bindings[3], (AppCompatTextView) bindings[1]);
        // All bits start set; invalidateAll below narrows this to the full-rebind bit before any
        // binding runs.
        this.mDirtyFlags = -1;
        this.iconView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.toggleSwitch.setTag(null);
        this.labelView.setTag(null);
        // Lets the data binding library find this binding again from the root view.
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // The forwarders route events into onViewClicked and onCheckedChange; those methods do not
        // read the ids 1 and 2.
        this.clickListener = new ClickForwarder(this, 1);
        this.checkedListener = new CheckedChangeForwarder(this, 2);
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
                return onActionChanged((SonyHeadphoneBrick) obj, i2);
            default:
                return false;
        }
    }

    public final boolean onActionChanged(SonyHeadphoneBrick headphoneBrick, int i) {
        // Only a change reported with field id 0 marks the row dirty. Any other field id is
        // ignored and reported as unhandled.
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
        // Any other variable id returns false, so the caller knows the value was not taken.
        if (8 != i) {
            return false;
        }
        setAction((SonyHeadphoneBrick) obj);
        return true;
    }

    public void setAction(SonyHeadphoneBrick headphoneBrick) {
        // Moves change tracking from any previous brick to this one, so later change events for it
        // reach onFieldChange.
        updateRegistration(0, headphoneBrick);
        this.action = headphoneBrick;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        boolean z;
        boolean z2;
        long j;
        String str;
        synchronized (this) {
            j = this.mDirtyFlags;
            // Flags are read and cleared under the lock. A change that arrives during binding then
            // sets a new bit and triggers another pass instead of being lost.
            this.mDirtyFlags = 0;
        }
        SonyHeadphoneBrick headphoneBrick = this.action;
        // Example: a brick with a title gives z2 true and z false, so the switch and label get the
        // shown flag and the icon does not. A null brick, or one without a title, swaps both flags
        // and leaves the text null.
        if ((3 & j) != 0) {
            if (headphoneBrick != null) {
                boolean hasTitle = headphoneBrick.hasTitle();
                str = headphoneBrick.title;
                z2 = hasTitle;
            } else {
                str = null;
                z2 = false;
            }
            z = !z2;
        } else {
            str = null;
            z = false;
            z2 = false;
        }
        if ((j & 3) != 0) {
            app.util.AppHelpers.isVisible(this.iconView, z);
            app.util.AppHelpers.isVisible(this.toggleSwitch, z2);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelView, str);
            app.util.AppHelpers.isVisible(this.labelView, z2);
        }
        // The listeners never change for this instance, so they are attached only on a full
        // rebind.
        if ((j & 2) != 0) {
            this.rootLayout.setOnClickListener(this.clickListener);
            this.toggleSwitch.setOnCheckedChangeListener(this.checkedListener);
        }
    }

    @Override
    public final void onViewClicked(int i, View view) {
        boolean z = false;
        boolean z2 = this.action != null;
        if (this.action != null) {
            if (this.action.listener != null) {
                z = true;
            }
        }
        // Does nothing when there is no brick or the brick has no listener. Only the id is sent,
        // never the label text.
        if (z && z2) {
            this.action.listener.onAction(this.action.id, null);
        }
    }

    @Override
    public final void onCheckedChange(int i, CompoundButton compoundButton, boolean z) {
        boolean hasListener = false;
        boolean z2 = this.action != null;
        if (this.action != null) {
            if (this.action.listener != null) {
                hasListener = true;
            }
        }
        if (hasListener && z2) {
            this.action.listener.onOptimizationChanged(this.action.id, z);
        }
    }
}
