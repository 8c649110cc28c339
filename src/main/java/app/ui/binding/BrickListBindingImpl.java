/*
 * Binds a list header that has a title and a clickable subtitle to a BrickWithBinding. Setting the
 * view model registers it as observed field 0, sets dirty bit 0 and requests a rebind.
 * executeBindings copies the title and subtitle and, only when the brick has a subtitle, enables
 * the subtitle and adds an end chevron; on a full rebind it also attaches the click listener.
 * Subtitle clicks come back through a ClickForwarder to onViewClicked, which passes the brick id
 * and payload to the brick's listener.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.brick.cards.BrickActionListener;
import app.ui.brick.carousel.BrickWithBinding;
import app.ui.listeners.ClickForwarder;
import com.garlemex.deezer360.R;

public class BrickListBindingImpl extends BrickListBinding implements ClickForwarder.ClickCallback {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The RecyclerView has no binding expression, so it is mapped by its id into slot 3 rather
        // than found by tag.
        sViewsWithIds.put(R.id.recyclerViewBrick, 3);
    }

    public final View.OnClickListener mCallback;
    // bit 0: brick view model changed, bit 1: full rebind requested
    public long mDirtyFlags = -1L;

    public BrickListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // There are 4 slots: root 0, subtitle 1, title 2 and recycler 3.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    // bindings: the layout's views, indexed as mapped by mapBindings
    private BrickListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 2 is passed as the title and slot 1 as the subtitle, following the base
        // constructor's parameter order.
        super(bindingComponent, view, 1, (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[1], (ConstraintLayout) bindings[0], (RecyclerView) bindings[3]);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.rootLayout.setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        this.mCallback = new ClickForwarder(this, 1);
        // Starting from flags 2 makes the first pass fill the texts and attach the subtitle
        // listener.
        invalidateAll();
    }

    @Override
    public final void onViewClicked(int position, View view) {
        // A click is dropped when there is no brick or no listener; otherwise the brick id and its
        // payload are passed on.
        BrickWithBinding brickWithBinding = this.brickViewModel;
        boolean hasBrick = brickWithBinding != null;
        if (hasBrick) {
            BrickActionListener brickActionListener = brickWithBinding.actionListener;
            boolean hasListener = brickActionListener != null;
            if (hasListener) {
                brickActionListener.onAction(brickWithBinding.brickId, brickWithBinding.payload);
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean handled;
        // Only variable id 35 is handled; other ids return false.
        if (35 == variableId) {
            setBrickViewModel((BrickWithBinding) value);
            handled = true;
        } else {
            handled = false;
        }
        return handled;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 alone is enough to refresh the texts, the drawable and the enabled state,
            // because executeBindings masks with 3.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the registered view model, is observed.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeBrickViewModel((BrickWithBinding) object, fieldId);
    }

    public final boolean onChangeBrickViewModel(BrickWithBinding brickWithBinding, int fieldId) {
        // Only field id 0, the catch-all change, marks the views dirty; other field ids return
        // false and leave the flags unchanged.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        return true;
    }

    public void setBrickViewModel(BrickWithBinding brickWithBinding) {
        // Registration happens before the field is stored, so property changes on the new view
        // model reach onFieldChange.
        updateRegistration(0, brickWithBinding);
        this.brickViewModel = brickWithBinding;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        String actionText;
        String titleText;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        BrickWithBinding brickWithBinding = this.brickViewModel;
        boolean actionEnabled = false;
        Drawable drawable = null;
        // Example: setBrickViewModel alone leaves flags 1, so the views are refreshed but the
        // listener is not set again. invalidateAll leaves flags 2, which does both.
        long changedFlags = dirtyFlags & 3;
        if (changedFlags != 0 && brickWithBinding != null) {
            actionText = brickWithBinding.subtitle;
            titleText = brickWithBinding.title;
            actionEnabled = brickWithBinding.hasSubtitle();
            if (brickWithBinding.hasSubtitle()) {
                // The chevron is loaded with the context of the brick's own binding root, so
                // binding must be non-null whenever hasSubtitle() is true.
                ViewDataBinding binding = brickWithBinding.binding;
                View root = binding.getRoot();
                drawable = androidx.core.content.ContextCompat.getDrawable(root.getContext(), R.drawable.ic_chevron_right_16);
            }
        } else {
            // This branch is also reached when a rebind is pending but no view model is set. The
            // views are then written with null text, no end drawable and a disabled subtitle.
            actionText = null;
            titleText = null;
        }
        if (changedFlags != 0) {
            TextViewBindingAdapter.setText(this.titleView, titleText);
            // A null drawable leaves the subtitle's end slot empty.
            TextViewBindingAdapter.setDrawableEnd(this.subtitleView, drawable);
            this.subtitleView.setEnabled(actionEnabled);
            TextViewBindingAdapter.setText(this.subtitleView, actionText);
        }
        if ((dirtyFlags & 2) != 0) {
            // The listener is only set on a full rebind, because mCallback never changes after
            // construction.
            this.subtitleView.setOnClickListener(this.mCallback);
        }
    }
}
