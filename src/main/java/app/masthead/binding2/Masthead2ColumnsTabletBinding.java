/*
 * Shows a TitledDataItem in two label-and-value columns and forwards taps on the second column to
 * the item. setItem stores the item and sets dirty bit 0x1, and invalidateAll sets bit 0x2.
 * executeBindings writes the item's title, subtitle, description and footer into the four text
 * views when either bit is set. It attaches the listeners only on a full 0x2 pass, and their
 * source ids come back through onItemClick.
 */
package app.masthead.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import app.masthead.binding.MastheadIds;
import app.ui.masthead.click.ClickDispatcher;
import app.ui.masthead.item.DataItem;
import app.ui.masthead.item.TitledDataItem;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;
import app.masthead.binding.MastheadIds;

public class Masthead2ColumnsTabletBinding extends MastheadColumnsBinding implements ClickDispatcher.ItemClickCallback {

    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    public static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        // Views carrying these two ids land in slots 5 and 6 of the seven-slot array from
        // mapBindings, matching the separator View and Guideline casts below.
        viewsWithIds.put(MastheadIds.masthead_content_2_columns_verticalseparator, 5);
        viewsWithIds.put(MastheadIds.masthead_content_2_columns_horizontalguideline, 6);
    }

    public long mDirtyFlags = -1;

    public final ConstraintLayout root;

    public final View.OnClickListener firstClickListener, secondClickListener;

    public Masthead2ColumnsTabletBinding(DataBindingComponent _bindingComponent, View root) {
        this(_bindingComponent, root, mapBindings(_bindingComponent, root, 7, includedLayouts, viewsWithIds));
    }

    private Masthead2ColumnsTabletBinding(DataBindingComponent _bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the ConstraintLayout root, and slots 1 to 4 become firstDescription,
        // firstValue, secondDescription and secondValue in that order.
        super(_bindingComponent, root, 0, (TextView) bindings[1],
                (TextView) bindings[2], (Guideline) bindings[6], (TextView) bindings[3],
                (TextView) bindings[4], (View) bindings[5]);
        this.firstDescription.setTag(null);
        this.firstValue.setTag(null);
        this.secondDescription.setTag(null);
        this.secondValue.setTag(null);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        // root here is the parameter that shadows the field. The binding is tagged onto it under
        // MastheadIds.dataBinding.
        root.setTag(MastheadIds.dataBinding, this);
        // listeners
        this.firstClickListener = new ClickDispatcher(this, 2);
        this.secondClickListener = new ClickDispatcher(this, 1);
        // Both listeners exist before the rebind requested here runs, so the full pass never
        // attaches a null listener. firstClickListener carries source 2 and secondClickListener
        // carries source 1.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 18 is handled and any other returns false; a value of another type
        // throws ClassCastException.
        if (18 == variableId) {
            setItem((TitledDataItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 drives both the text refresh and the listener wiring, while setItem's bit
            // 0x1 refreshes the texts only.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    public void setItem(TitledDataItem item) {
        this.item = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TitledDataItem item = this.item;
        CharSequence description = null;
        CharSequence subtitle = null;
        CharSequence footer = null;
        CharSequence title = null;
        // A null item leaves all four locals null, so the text views are cleared rather than left
        // showing the previous item.
        if ((dirtyFlags & 0x3L) != 0) {
            if (item != null) {
                description = item.getDescription();
                subtitle = item.getSubtitle();
                footer = item.getFooter();
                title = item.getTitle();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Title fills firstDescription, subtitle fills firstValue, description fills
            // secondDescription and footer fills secondValue.
            TextViewBindingAdapter.setText(this.firstDescription, title);
            TextViewBindingAdapter.setText(this.firstValue, subtitle);
            TextViewBindingAdapter.setText(this.secondDescription, description);
            TextViewBindingAdapter.setText(this.secondValue, footer);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // The listener fields cross over: secondDescription gets secondClickListener, which
            // reports source 1, and secondValue gets firstClickListener, which reports source 2.
            // The first column's views get no listener.
            this.secondDescription.setOnClickListener(this.secondClickListener);
            this.secondValue.setOnClickListener(this.firstClickListener);
        }
    }

    // Listener Stub Implementations
    @Override
    public final void onItemClick(int sourceId, View view) {
        // Sources 1 and 2 both call notifyListener(2) on the current item, so either tap has the
        // same effect, and nothing happens while no item is set.
        switch (sourceId) {
            case 1: {
                DataItem item = this.item;
                if (item != null) {
                    item.notifyListener(2);
                }
                break;
            }
            case 2: {
                DataItem item = this.item;
                if (item != null) {
                    item.notifyListener(2);
                }
                break;
            }
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
