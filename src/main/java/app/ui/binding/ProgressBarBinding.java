/*
 * Binding for a loading row whose layout shows a progress bar and binds no data: it accepts a
 * LoadingBrick variable only to check its type, and executeBindings just clears the dirty flags.
 * View lookup, root tagging and invalidateAll follow the same steps as the other bindings in this
 * package, so the row joins the same rebind cycle.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garlemex.deezer360.R;

import app.brick.cards.LoadingBrick;

public class ProgressBarBinding extends ProgressLayoutBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        // The progress bar is located by id into slot 1; slot 0 is the root layout.
        viewsWithIds.put(R.id.progress_bar, 1);
    }

    public long dirtyFlags = -1;

    public ProgressBarBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots are requested, for the root and the progress bar.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, viewsWithIds));
    }

    private ProgressBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1,
                (ConstraintLayout) bindings[0],
                (ProgressBar) bindings[1]);
        rootLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Sets the flags to 2 and schedules a pass, which only clears them.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (8 == variableId) {
            // only checked for its type, the layout binds nothing from it
            LoadingBrick item = (LoadingBrick) variable;
        }
        else {
            // Any id other than 8 returns false, telling the caller this layout does not use it.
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
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((LoadingBrick) object, fieldId);
        }
        return false;
    }

    public final boolean onChangeItem(LoadingBrick item, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }


    @Override
    public void executeBindings() {
        // Flags are taken and zeroed under lock; with no views to update, that is the whole pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}
