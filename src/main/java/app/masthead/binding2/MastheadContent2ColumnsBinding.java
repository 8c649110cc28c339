/*
 * Copies the texts of a MultiTextDataItem into six text views of a two-column masthead. The
 * constructor maps the layout once, hands the views to the shared content base and queues a full
 * pass. After that, setItem and invalidateAll only set bits in dirtyFlags and request a rebind.
 * executeBindings takes and clears those bits under the lock, and when bit 1 (item changed) or bit
 * 2 (full refresh) is set it rewrites all six texts.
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
import app.ui.masthead.item.MultiTextDataItem;

public class MastheadContent2ColumnsBinding extends MastheadContentBaseBinding {
    public static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Gives three views found by id the slots 7 to 9 of the bindings array; slots 0 to 6 hold the
     * root layout and the text views.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long dirtyFlags = -1;
    public final ConstraintLayout rootLayout;

    static {
        viewIdMap.put(R.id.masthead_content_3_columns_firstverticalseparator, 7);
        viewIdMap.put(R.id.masthead_content_3_columns_secondverticalseparator, 8);
        viewIdMap.put(R.id.masthead_content_3_columns_horizontalguideline, 9);
    }

    public MastheadContent2ColumnsBinding(DataBindingComponent bindingComponent, View root) {
        // 10 is the bindings array length, covering indexes 0 to 9.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, includes, viewIdMap));
    }

    // Receives the views mapped once from the layout
    private MastheadContent2ColumnsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four argument slots get null here, where the three-column binding passes its barriers
        // and column guidelines.
        super(bindingComponent, root, 0,
                null,
                (TextView) bindings[1],
                null,
                (TextView) bindings[2],
                (View) bindings[7],
                (Guideline) bindings[9],
                null,
                (TextView) bindings[3],
                null,
                (TextView) bindings[4],
                (View) bindings[8],
                (TextView) bindings[5],
                (TextView) bindings[6]);
        this.firstDescription.setTag(null);
        this.firstValue.setTag(null);
        this.secondDescription.setTag(null);
        this.secondValue.setTag(null);
        this.thirdDescription.setTag(null);
        this.thirdValue.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Lets DataBindingUtil.getBinding(root) return this binding.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        CharSequence descriptionText;
        CharSequence subtitleText;
        CharSequence captionText;
        CharSequence footerText;
        CharSequence titleText;
        int countValue = 0;
        long flags;
        // Reading and clearing in one locked step means a setItem that arrives during the pass
        // sets its bit again and gets a later pass instead of being lost.
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        MultiTextDataItem dataItem = this.details;
        // A dirty bit with a null item sets every text to null while countValue stays 0, so
        // thirdDescription shows "0" rather than being cleared.
        if ((flags & 3) == 0 || dataItem == null) {
            descriptionText = null;
            subtitleText = null;
            captionText = null;
            footerText = null;
            titleText = null;
        } else {
            descriptionText = dataItem.getDescription();
            subtitleText = dataItem.getSubtitle();
            captionText = dataItem.getCaption();
            countValue = dataItem.getCount();
            footerText = dataItem.getFooter();
            titleText = dataItem.getTitle();
        }
        if ((flags & 3) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstDescription, titleText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstValue, subtitleText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondDescription, descriptionText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondValue, footerText);
            // countValue is shown as its decimal text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.thirdDescription, String.valueOf(countValue));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.thirdValue, captionText);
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
            // Plain assignment drops a pending bit 1, which does no harm because executeBindings
            // tests mask 3: setItem followed by invalidateAll leaves 2, and 2 & 3 = 2 still
            // rebinds the item.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Only variable id 18 is accepted; other ids return false, and a value of another type
        // fails the cast.
        if (18 != variableId) {
            return false;
        }
        setItem((MultiTextDataItem) value);
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void setItem(MultiTextDataItem item) {
        this.details = item;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

}
