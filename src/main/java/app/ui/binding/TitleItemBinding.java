/*
 * Writes a SonyHeadPhoneNameBrick's title string into a single text view and hands row clicks to
 * the brick's listener. setTitle and brick change events set bit 1 of mDirtyFlags, and
 * invalidateAll sets bit 2. executeBindings clears them, rewrites the text when either is set, and
 * attaches the click listener only on a full rebind.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.brick.cards.SonyHeadPhoneNameBrick;
import app.ui.listeners.ClickForwarder;

/**
 * Binds a SonyHeadPhoneNameBrick's title and sends row clicks, with its id and title, to its listener.
 */
public class TitleItemBinding extends TextBaseBinding implements ClickForwarder.ClickCallback {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    public static final SparseIntArray sViewsWithIds = null;
    public long mDirtyFlags;
    public final View.OnClickListener clickListener;
    public final ConstraintLayout rootLayout;

    public TitleItemBinding(DataBindingComponent bindingComponent, View view) {
        // Two slots: root layout at 0 and title view at 1.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds));
    }

    private TitleItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 1, (AppCompatTextView) bindings[1]);
        this.mDirtyFlags = -1;
        this.titleView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // The forwarder passes clicks to onViewClicked; the id 1 it carries is not read there.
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
                return onTitleChanged((SonyHeadPhoneNameBrick) obj, i2);
            default:
                return false;
        }
    }

    public final boolean onTitleChanged(SonyHeadPhoneNameBrick headphoneNameBrick, int i) {
        // Changes with a field id other than 0 are not handled.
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
        // Variable id 8 is the only one taken; others return false.
        if (8 != i) {
            return false;
        }
        setTitle((SonyHeadPhoneNameBrick) obj);
        return true;
    }

    public void setTitle(SonyHeadPhoneNameBrick headphoneNameBrick) {
        // Tracks change events of the new brick in slot 0, replacing any earlier registration.
        updateRegistration(0, headphoneNameBrick);
        this.titleModel = headphoneNameBrick;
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
            // Reading and clearing under the lock keeps a change made mid-bind for the next pass.
            this.mDirtyFlags = 0;
        }
        SonyHeadPhoneNameBrick headphoneNameBrick = this.titleModel;
        String str = null;
        // Unlike the rows keyed by position, this sets the literal title string; a null brick
        // writes null text.
        if ((j & 3) != 0 && headphoneNameBrick != null) {
            str = headphoneNameBrick.title;
        }
        if ((j & 3) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, str);
        }
        if ((j & 2) != 0) {
            // The click listener never changes, so it is set only when bit 2 marks a full rebind.
            this.rootLayout.setOnClickListener(this.clickListener);
        }
    }

    @Override
    public final void onViewClicked(int i, View view) {
        boolean z = false;
        boolean z2 = this.titleModel != null;
        if (this.titleModel != null) {
            if (this.titleModel.listener != null) {
                z = true;
            }
        }
        // Clicks with no brick or no listener are dropped.
        if (z && z2) {
            this.titleModel.listener.onAction(this.titleModel.id, this.titleModel.title);
        }
    }
}
