/*
 * Binds an ErrorBrick to a card made of a frame, an image, two text views and a button.
 * setViewModel stores the brick, observes it through slot 0 and sets dirty bit 1, and
 * invalidateAll sets bit 2; executeBindings then copies the brick's resource ids into the views.
 * Button clicks go through one ClickForwarder to onViewClicked, which calls the brick's listener
 * with the brick's id.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.brick.cards.BrickActionListener;
import app.brick.cards.ErrorBrick;
import app.ui.listeners.ClickForwarder;

public class ButtonCardBinding extends ButtonCardBaseBinding implements ClickForwarder.ClickCallback {
    public static final ViewDataBinding.IncludedLayouts includes = null;
    public static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = null;
    }

    public final FrameLayout frame;
    public final View.OnClickListener clickListener;

    public ButtonCardBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects the layout's five views into an array indexed by their binding
        // tags, and the private constructor casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }

    private ButtonCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot matches the single brick that setViewModel registers at index 0.
        super(bindingComponent, root, 1,
                (AppCompatButton) bindings[4],
                (AppCompatTextView) bindings[3],
                (AppCompatImageView) bindings[1],
                (AppCompatTextView) bindings[2]);
        // The tags only served mapBindings in locating the views, so they are cleared once the
        // views are held.
        this.button.setTag(null);
        this.titleText.setTag(null);
        this.image.setTag(null);
        this.subtitleText.setTag(null);
        this.frame = (FrameLayout) bindings[0];
        this.frame.setTag(null);
        // The binding is stored under the data binding key so it can be fetched back from its root
        // view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // There is a single forwarder, and onViewClicked ignores its sourceId.
        this.clickListener = new ClickForwarder(this, 1);
        // This replaces the initial -1 with 2 and schedules the first pass, which attaches the
        // click listener.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int LiveCodeId, Object variable) {
        boolean variableSet = true;
        // Any other variable id returns false, so callers know that this binding does not hold
        // that variable.
        if (38 == LiveCodeId) {
            setViewModel((ErrorBrick) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // This is true from any change until the next executeBindings clears the flags.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is an assignment, not an OR, so pending bits are replaced by the full rebind
            // bit. Bit 2 alone still passes the 0x3 tests, so every view is refreshed.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    /**
     * Sets the brick shown by this binding.
     *
     * @param vm the Brick instance to set as model
     */
    public void setViewModel(ErrorBrick vm) {
        // The observer at slot 0 moves to the new brick, so that brick's later changes arrive in
        // onFieldChange with id 0.
        updateRegistration(0, vm);
        this.viewModel = vm;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int LiveCodeId, Object object, int fieldId) {
        boolean modelState;
        switch (LiveCodeId) {
            case 0:
                modelState = onViewModelChange((ErrorBrick) object, fieldId);
                break;
            default:
                modelState = false;
        }
        return modelState;
    }

    /**
     * @param observable model
     * @param fieldId    id of the changed field
     * @return true if model has been changed and a rebind needed
     */
    public final boolean onViewModelChange(ErrorBrick observable, int fieldId) {
        boolean modelChanged = false;
        switch (fieldId) {
            // Only field id 0 marks the brick dirty; any other id returns false and causes no
            // rebind.
            case 0:
                synchronized (this) {
                    dirtyFlags |= 1;
                }
                modelChanged = true;
                break;
        }
        return modelChanged;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        int btnTxt = 0;
        int msg = 0;
        Integer icon = null;
        int title = 0;
        // The flags are read and cleared under the lock, so a change that arrives during this pass
        // sets a new bit and is handled by the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ErrorBrick vm = viewModel;
        // Example: after the constructor (2) and setViewModel (1) the flags are 3, so the texts,
        // image and listener are all bound. A later setViewModel alone gives 1, which rebinds the
        // texts but not the listener.
        if ((dirtyFlags & 0x3) != 0L) {
            // With no brick, the three text ids stay 0 and the icon stays null.
            if (vm != null) {
                msg = vm.messageRes;
                icon = vm.iconRes;
                title = vm.titleRes;
                btnTxt = vm.actionRes;
            }
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.button.setOnClickListener(this.clickListener);
        }
        if ((dirtyFlags & 0x3) != 0L) {
            this.button.setText(btnTxt);
            this.titleText.setText(msg);
            // A null icon leaves whatever image the view already shows.
            if (icon != null) {
                this.image.setImageResource(icon);
            }
            this.subtitleText.setText(title);
        }
    }

    // Listener Stub Implementations
    @Override
    public final void onViewClicked(int sourceId, View callbackArg_0) {
        ErrorBrick vm = viewModel;
        // The brick is read at click time, not at bind time. If no brick or no listener is set,
        // the click does nothing.
        if ((vm != null ? true : false)) {
            BrickActionListener vmlistener = vm.listener;
            if ((vmlistener != null ? true : false)) {
                // The brick's id is passed with a null second argument.
                vmlistener.onAction(vm.id, null);
            }
        }
    }

    // dirty flag
    public long dirtyFlags = -1;
}
