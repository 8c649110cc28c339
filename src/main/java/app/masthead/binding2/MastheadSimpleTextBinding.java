/*
 * Puts the label of a LabelDataItem into the title view of a simple text masthead. setItem and
 * invalidateAll mark dirtyFlags and request a rebind, and executeBindings applies the result. Any
 * dirty bit rewrites the title, and a null item clears it.
 */
package app.masthead.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garlemex.deezer360.R;
import app.ui.masthead.item.LabelDataItem;

public class MastheadSimpleTextBinding extends MastheadTextBaseBinding {
    public static final ViewDataBinding.IncludedLayouts includes = null;

    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long dirtyFlags = -1;
    public final ConstraintLayout rootLayout;

    static {
        // The guideline is mapped by id into slot 2; the title is slot 1 and the root slot 0.
        viewIdMap.put(R.id.masthead_content_simple_text_horizontalguideline, 2);
    }

    public MastheadSimpleTextBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewIdMap));
    }

    // Receives the views mapped once from the layout
    private MastheadSimpleTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (TextView) bindings[1],
                (Guideline) bindings[2]);
        this.title.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Registers this binding on root so DataBindingUtil.getBinding can find it.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        CharSequence labelText;
        long flags;
        // Snapshot and reset happen together under the lock, so a concurrent setItem is never
        // cleared without being applied.
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        LabelDataItem dataItem = this.item;
        // Example: after invalidateAll with no item, flags is 2, the label is null and the title
        // is emptied.
        if ((flags & 3) == 0 || dataItem == null) {
            labelText = null;
        } else {
            labelText = dataItem.getLabel();
        }
        if ((flags & 3) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, labelText);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets rather than ORs; bit 2 still satisfies mask 3, so a pending item change is
            // applied anyway.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (18 != variableId) {
            return false;
        }
        setItem((LabelDataItem) value);
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void setItem(LabelDataItem item) {
        this.item = item;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
}
