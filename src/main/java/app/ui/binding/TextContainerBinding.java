/*
 * Binds a FilterSectionBrick's text into a single text view inside a constraint layout.
 * setTextModel stores the brick in the inherited model field, observes it through slot 0 and sets
 * dirty bit 1, while invalidateAll sets bit 2. executeBindings takes and clears the flags under
 * the lock and, if either bit is set, copies the brick's text into the view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.brick.cards.FilterSectionBrick;

public class TextContainerBinding extends AbstractTextBinding {
    public static final ViewDataBinding.IncludedLayouts includes = null;
    public static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = null;
    }

    public final ConstraintLayout container;

    public TextContainerBinding(DataBindingComponent bindingComponent, View root) {
        // The two tagged views are the container at index 0 and the text view at index 1, which is
        // handed to the parent.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includes, viewsWithIds));
    }

    private TextContainerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1,
                (AppCompatTextView) bindings[1]);
        // The tags only served mapBindings in finding the views, so they are cleared once the
        // views are held.
        this.textView.setTag(null);
        this.container = (ConstraintLayout) bindings[0];
        this.container.setTag(null);
        // The binding is stored under the data binding key so it can be fetched back from its root
        // view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // This replaces the initial -1 with 2 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int LiveCodeId, Object variable) {
        boolean variableSet = true;
        // Only id 26 is accepted; any other id returns false.
        if (26 == LiveCodeId) {
            setTextModel((FilterSectionBrick) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is an assignment, so pending bits become just 2, which still passes the 0x3
            // test and refreshes the text.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    /**
     * Sets the brick shown by this binding.
     *
     * @param vm the Brick instance to set as model
     */
    public void setTextModel(FilterSectionBrick vm) {
        // The observer at slot 0 moves to the new brick, so that brick's later changes arrive in
        // onFieldChange with id 0.
        updateRegistration(0, vm);
        this.model = vm;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int LiveCodeId, Object object, int fieldId) {
        boolean modelState;
        switch (LiveCodeId) {
            case 0:
                modelState = onTextModelChange((FilterSectionBrick) object, fieldId);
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
    public final boolean onTextModelChange(FilterSectionBrick observable, int fieldId) {
        boolean modelChanged = false;
        switch (fieldId) {
            // Only field id 0 marks the brick dirty; other ids return false and cause no rebind.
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
        String mTxt = null;
        // The flags are read and zeroed in one locked step, so a change made during the pass sets
        // a new bit for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        FilterSectionBrick vm = model;
        // Example: after setTextModel with a brick whose text is "All", the flags are 1, so "All"
        // is written. With a null brick, mTxt stays null and the view is given null.
        if ((dirtyFlags & 0x3) != 0L) {
            if (vm != null) {
                mTxt = vm.text;
            }
        }
        if ((dirtyFlags & 0x3) != 0L) {
            TextViewBindingAdapter.setText(this.textView, mTxt);
        }
    }

    // dirty flag
    public long dirtyFlags = -1;
}
