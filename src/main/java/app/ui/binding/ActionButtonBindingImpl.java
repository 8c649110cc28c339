/*
 * Binds a single button to a ButtonBrick. Setting the brick marks the binding dirty and requests a
 * rebind. executeBindings then writes the button text and, on a full rebind, attaches the click
 * listener. Clicks reach onViewClicked through a ClickForwarder created with callback id 1, which
 * reports the brick's id to its listener with no payload. mDirtyFlags is shared between the
 * setters and executeBindings and is only read or written under the instance lock.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.brick.cards.BrickActionListener;
import app.brick.cards.ButtonBrick;
import app.ui.listeners.ClickForwarder;

public class ActionButtonBindingImpl extends ButtonBaseBinding implements ClickForwarder.ClickCallback {

    /**
     * There are no included layouts and no views mapped by id alone, so mapBindings fills every
     * slot from tagged views.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    public final View.OnClickListener mCallback;
    // bit 0: button item changed, bit 1: full rebind requested
    public long mDirtyFlags = -1L;
    public final ConstraintLayout rootLayout;

    public ActionButtonBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // The 2 is the slot count: index 0 holds the root layout and index 1 the button.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds));
    }

    // bindings: the layout's views, indexed as mapped by mapBindings
    private ActionButtonBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 1, (AppCompatButton) bindings[1]);
        // The data binding tags that mapBindings used to find the views are cleared once the views
        // are captured.
        this.actionButton.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Storing this object under the dataBinding tag lets the binding be looked up later from
        // its root view.
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        this.mCallback = new ClickForwarder(this, 1);
        // Resets the flags to 2, so the first executeBindings both attaches the listener and sets
        // the text.
        invalidateAll();
    }

    @Override
    public final void onViewClicked(int position, View view) {
        ButtonBrick buttonBrick = this.button;
        boolean hasBrick = buttonBrick != null;
        if (hasBrick) {
            BrickActionListener brickActionListener = buttonBrick.listener;
            boolean hasListener = brickActionListener != null;
            if (hasListener) {
                brickActionListener.onAction(buttonBrick.id, null);
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean handled;
        // Only variable id 8 is accepted; any other id returns false, so the caller knows it was
        // not handled.
        if (8 == variableId) {
            setButtonItem((ButtonBrick) value);
            handled = true;
        } else {
            handled = false;
        }
        return handled;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including the -1 from the field initializer.
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing drops bit 0, but bit 1 alone still triggers the text
            // update, because executeBindings masks with 3.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the registered brick, is observed.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeButtonItem((ButtonBrick) object, fieldId);
    }

    public final boolean onChangeButtonItem(ButtonBrick buttonBrick, int fieldId) {
        // Field id 0 is the catch-all change on the observable brick; any other field id returns
        // false and leaves the flags unchanged.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        return true;
    }

    public void setButtonItem(ButtonBrick buttonBrick) {
        // Registers the brick as observed local field 0 before storing it, so its later property
        // changes reach onFieldChange.
        updateRegistration(0, buttonBrick);
        this.button = buttonBrick;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        int textResId = 0;
        ButtonBrick buttonBrick = this.button;
        // Example: after invalidateAll the flags are 2, and 2 & 3 = 2, so the text is set and the
        // listener attached. After setButtonItem alone the flags are 1, so only the text is
        // updated.
        long changedFlags = dirtyFlags & 3;
        if (changedFlags != 0 && buttonBrick != null) {
            // The brick's position is handed to setText(int), which resolves it as a string
            // resource id.
            textResId = buttonBrick.position;
        }
        if ((dirtyFlags & 2) != 0) {
            this.actionButton.setOnClickListener(this.mCallback);
        }
        if (changedFlags != 0) {
            this.actionButton.setText(textResId);
        }
    }
}
