/*
 * Fills six text views of a three-column masthead from a MultiTextDataItem. Construction resolves
 * fourteen views in one mapBindings call, passes thirteen of them to the content base and keeps
 * the root itself, then requests a full pass. Writes happen only in executeBindings, which
 * consumes dirtyFlags under the lock: setItem sets bit 1, invalidateAll sets bit 2, and any bit in
 * mask 3 rewrites every text.
 */
package app.masthead.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garlemex.deezer360.R;
import app.ui.masthead.item.MultiTextDataItem;

public class MastheadContent3ColumnsBinding extends MastheadContentBaseBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the two barriers, two min guidelines, two separators and the horizontal guideline, all
     * located by id, to slots 7 to 13.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public long dirtyFlags = -1L;
    public final ConstraintLayout masthead3ColumnsRoot;

    static {
        sViewsWithIds.put(R.id.masthead_content_3_columns_firstcolumn_minguideline, 7);
        sViewsWithIds.put(R.id.masthead_content_3_columns_firstcolumn_barrier, 8);
        sViewsWithIds.put(R.id.masthead_content_3_columns_firstverticalseparator, 9);
        sViewsWithIds.put(R.id.masthead_content_3_columns_secondcolumn_minguideline, 10);
        sViewsWithIds.put(R.id.masthead_content_3_columns_secondcolumn_barrier, 11);
        sViewsWithIds.put(R.id.masthead_content_3_columns_secondverticalseparator, 12);
        sViewsWithIds.put(R.id.masthead_content_3_columns_horizontalguideline, 13);
    }

    public MastheadContent3ColumnsBinding(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 14, sIncludes, sViewsWithIds));
    }

    // Receives the views mapped once from the layout
    private MastheadContent3ColumnsBinding(DataBindingComponent component, View view, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, so the array indexes are not
        // sequential; the six text views are slots 1 to 6.
        super(component, view, 0,
                (Barrier) bindings[8],
                (TextView) bindings[1],
                (Guideline) bindings[7],
                (TextView) bindings[2],
                (View) bindings[9],
                (Guideline) bindings[13],
                (Barrier) bindings[11],
                (TextView) bindings[3],
                (Guideline) bindings[10],
                (TextView) bindings[4],
                (View) bindings[12],
                (TextView) bindings[5],
                (TextView) bindings[6]);
        this.firstDescription.setTag(null);
        this.firstValue.setTag(null);
        this.secondDescription.setTag(null);
        this.secondValue.setTag(null);
        this.thirdDescription.setTag(null);
        this.thirdValue.setTag(null);
        // Slot 0 is the layout root; it is kept in this class rather than in the base, and its tag
        // is cleared like the others.
        this.masthead3ColumnsRoot = (ConstraintLayout) bindings[0];
        this.masthead3ColumnsRoot.setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        CharSequence str;
        CharSequence str2;
        CharSequence str3;
        CharSequence str4;
        CharSequence str5;
        int count = 0;
        long dirtyFlags;
        // A setItem on another thread waits on the same lock, so its bit lands either before this
        // snapshot or after the reset, never in between.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        MultiTextDataItem item = this.details;
        // Strings are fetched only when a bit is dirty and an item exists; otherwise all five are
        // null and count keeps 0.
        if ((dirtyFlags & 3) == 0 || item == null) {
            str = null;
            str2 = null;
            str3 = null;
            str4 = null;
            str5 = null;
        } else {
            str = item.getDescription();
            str2 = item.getSubtitle();
            str3 = item.getCaption();
            count = item.getCount();
            str4 = item.getFooter();
            str5 = item.getTitle();
        }
        // Example: after invalidateAll with no item, flags is 2, so this block runs, sets five
        // texts to null and makes thirdDescription show "0".
        if ((dirtyFlags & 3) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstDescription, str5);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstValue, str2);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondDescription, str);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondValue, str4);
            // The count is converted to text, since TextView.setText(int) would resolve it as a
            // string resource id rather than a number to display.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.thirdDescription, String.valueOf(count));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.thirdValue, str3);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs; bit 2 alone still passes the mask-3 test, so a pending
            // item change is not skipped.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    public void setItem(MultiTextDataItem item) {
        this.details = item;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int index, Object value) {
        // Accepts only variable id 18; any other id returns false without touching state.
        if (18 != index) {
            return false;
        }

        setItem((MultiTextDataItem) value);
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable local fields are registered, so only setItem and
        // invalidateAll mark the binding dirty.
        return false;
    }
}
