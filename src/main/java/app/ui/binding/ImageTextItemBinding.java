/*
 * Shows a SimpleTextBrick as a row whose title comes from a string resource and whose icon shows
 * only when the brick is expanded. Row clicks go to the brick's listener with its id. setInfo and
 * change events on the brick set bit 1 of mDirtyFlags, and invalidateAll sets bit 2.
 * executeBindings clears them, rebinds the views when either is set, and attaches the click
 * listener only on a full rebind.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.brick.cards.SimpleTextBrick;
import app.ui.listeners.ClickForwarder;

public class ImageTextItemBinding extends ImageTextBaseBinding implements ClickForwarder.ClickCallback {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    public static final SparseIntArray sViewsWithIds = null;

    public long mDirtyFlags;
    public final View.OnClickListener clickListener;
    public final ConstraintLayout rootLayout;

    public ImageTextItemBinding(DataBindingComponent bindingComponent, View view) {
        // Three slots: the root layout at 0, the title at 1 and the icon at 2.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    private ImageTextItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 1, (AppCompatImageView) bindings[2], (AppCompatTextView) bindings[1]);
        this.mDirtyFlags = -1;
        this.iconView.setTag(null);
        this.titleView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        this.clickListener = new ClickForwarder(this, 1);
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
                return onInfoChanged((SimpleTextBrick) obj, i2);
            default:
                return false;
        }
    }

    public final boolean onInfoChanged(SimpleTextBrick simpleTextBrick, int i) {
        // Only field id 0 marks the row dirty; other ids return false.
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
        setInfo((SimpleTextBrick) obj);
        return true;
    }

    public void setInfo(SimpleTextBrick simpleTextBrick) {
        updateRegistration(0, simpleTextBrick);
        this.info = simpleTextBrick;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        int i;
        int i2 = 0;
        long j;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        SimpleTextBrick simpleTextBrick = this.info;
        boolean z = false;
        int i3 = 0;
        long j3 = j & 3;
        if (j3 != 0) {
            if (simpleTextBrick != null) {
                z = simpleTextBrick.expanded;
                i3 = simpleTextBrick.position;
            }
            if (j3 != 0) {
                if (z) {
                    // Bits 4 and 8 are set on the local copy only. The tests below mask with 3 and
                    // 2, so these bits do not change what is bound.
                    j = j | 8;
                } else {
                    j = j | 4;
                }
            }
            if (!z) {
                // 8 is View.GONE. Example: expanded true leaves 0, View.VISIBLE, so the icon
                // shows; false or a null brick hides it and frees its space.
                i2 = 8;
            }
            i = i3;
        } else {
            i = 0;
        }
        if ((3 & j) != 0) {
            this.iconView.setVisibility(i2);
            // position goes to setText(int), so it is read as a string resource id, not shown as a
            // number.
            this.titleView.setText(i);
        }
        if ((j & 2) != 0) {
            this.rootLayout.setOnClickListener(this.clickListener);
        }
    }

    @Override
    public final void onViewClicked(int i, View view) {
        boolean z = false;
        boolean z2 = this.info != null;
        if (this.info != null) {
            if (this.info.listener != null) {
                z = true;
            }
        }
        // A null brick or listener makes the click a no-op. The second argument to onAction is
        // always null here.
        if (z && z2) {
            this.info.listener.onAction(this.info.id, null);
        }
    }
}
