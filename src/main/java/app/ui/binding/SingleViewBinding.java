/*
 * Binds a layout whose only view is its root. A DividerBrick can be passed as the variable, but no
 * view depends on it, so executeBindings only takes and clears the dirty flags. invalidateAll sets
 * dirty bit 2 and requests a rebind, the same as in the other bindings.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.brick.cards.DividerBrick;

public class SingleViewBinding extends BaseBinding {
    public static final ViewDataBinding.IncludedLayouts includes = null;
    public static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = null;
    }

    public final View root;

    public SingleViewBinding(DataBindingComponent bindingComponent, View root) {
        // A count of 1 gives a single slot for the root view, and no views are looked up by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, includes, viewsWithIds));
    }

    private SingleViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        this.root = (View) bindings[0];
        // setTag(null) clears only the plain tag; keyed tags such as the data binding tag set next
        // are kept apart from it.
        this.root.setTag(null);
        // The binding is stored under the data binding key so it can be fetched back from the root
        // view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int LiveCodeId, Object variable) {
        boolean variableSet = true;
        // The method returns true for id 21, so callers treat the variable as held even though no
        // field keeps it.
        if (21 == LiveCodeId) {
            // the model is not bound to any view, only its type is checked
            DividerBrick vm = (DividerBrick) variable;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // This stays true after construction until the first executeBindings clears the flags.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any earlier bits are replaced by 2, and the requested pass then clears them again.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int LiveCodeId, Object object, int fieldId) {
        boolean modelState;
        switch (LiveCodeId) {
            case 0:
                modelState = onModelChange((DividerBrick) object, fieldId);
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
    public final boolean onModelChange(DividerBrick observable, int fieldId) {
        boolean modelChanged = false;
        switch (fieldId) {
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
        // Taking the flags and zeroing them under the lock is the whole pass, and it makes
        // hasPendingBindings return false afterwards.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    // dirty flag
    public long dirtyFlags = -1;
}
