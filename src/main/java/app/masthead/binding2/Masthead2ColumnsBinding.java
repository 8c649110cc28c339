/*
 * Shows a TitledDataItem in two label-and-value columns and turns taps on the second column into a
 * notification to that item. setItem stores the item and sets dirty bit 0x1, while invalidateAll
 * sets bit 0x2. executeBindings copies the item's four texts into the views when either bit is
 * set, and attaches the click listeners only when bit 0x2 is set. Each listener carries a source
 * id that returns through onItemClick.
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

public class Masthead2ColumnsBinding extends MastheadColumnsBinding implements ClickDispatcher.ItemClickCallback {

    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    public static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        // mapBindings puts the views with these two ids into slots 5 and 6 of its seven-slot
        // array, where the constructor expects the separator View and the Guideline.
        viewsWithIds.put(MastheadIds.masthead_content_2_columns_verticalseparator, 5);
        viewsWithIds.put(MastheadIds.masthead_content_2_columns_horizontalguideline, 6);
    }

    public long mDirtyFlags = -1;

    public final ConstraintLayout root;

    public final View.OnClickListener firstClickListener, secondClickListener;

    public Masthead2ColumnsBinding(DataBindingComponent _bindingComponent, View root) {
        this(_bindingComponent, root, mapBindings(_bindingComponent, root, 7, includedLayouts, viewsWithIds));
    }

    private Masthead2ColumnsBinding(DataBindingComponent _bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the ConstraintLayout root, and slots 1 to 4 fill firstDescription, firstValue,
        // secondDescription and secondValue in that order.
        super(_bindingComponent, root, 0, (TextView) bindings[1],
                (TextView) bindings[2], (Guideline) bindings[6], (TextView) bindings[3],
                (TextView) bindings[4], (View) bindings[5]);
        this.firstDescription.setTag(null);
        this.firstValue.setTag(null);
        this.secondDescription.setTag(null);
        this.secondValue.setTag(null);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        // Here root is the constructor parameter, which shadows the field. The binding is stored
        // on that view under MastheadIds.dataBinding.
        root.setTag(MastheadIds.dataBinding, this);
        // listeners
        this.firstClickListener = new ClickDispatcher(this, 1);
        this.secondClickListener = new ClickDispatcher(this, 2);
        // Both listeners are built before invalidateAll, so both final fields are set before the
        // full pass that attaches them is requested. Their ids 1 and 2 are the values onItemClick
        // switches on.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 18 is accepted and any other returns false; a value that is not a
        // TitledDataItem throws ClassCastException.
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
            // Bit 0x2 marks a full refresh. It rebinds the texts and also reattaches the
            // listeners, which setItem's bit 0x1 alone never does.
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
        // With a null item the four locals stay null, so the pass clears all four text views
        // instead of keeping their old text.
        if ((dirtyFlags & 0x3L) != 0) {
            if (item != null) {
                description = item.getDescription();
                subtitle = item.getSubtitle();
                footer = item.getFooter();
                title = item.getTitle();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Title goes into firstDescription, subtitle into firstValue, description into
            // secondDescription and footer into secondValue.
            TextViewBindingAdapter.setText(this.firstDescription, title);
            TextViewBindingAdapter.setText(this.firstValue, subtitle);
            TextViewBindingAdapter.setText(this.secondDescription, description);
            TextViewBindingAdapter.setText(this.secondValue, footer);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // Only the second column gets listeners: secondDescription reports source 1 and
            // secondValue reports source 2.
            this.secondDescription.setOnClickListener(this.firstClickListener);
            this.secondValue.setOnClickListener(this.secondClickListener);
        }
    }

    // Listener Stub Implementations
    @Override
    public final void onItemClick(int sourceId, View view) {
        // Both source ids lead to the same call, notifyListener(2) on the current item, so tapping
        // either view has the same effect. With no item set, the tap does nothing.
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
