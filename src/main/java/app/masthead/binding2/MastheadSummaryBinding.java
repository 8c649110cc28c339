/*
 * Binds a TwoLineDataItem to a summary masthead and turns clicks on the whole layout into a
 * notification to that item. Text updates follow the dirty-flag cycle: setItem sets bit 1,
 * invalidateAll sets bit 2, and executeBindings rewrites title and subtitle for either bit. The
 * click listener is a ClickDispatcher that calls back into onItemClick; it is made once in the
 * constructor and attached to the root on full-refresh passes.
 */
package app.masthead.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garlemex.deezer360.R;
import app.ui.masthead.click.ClickDispatcher;
import app.ui.masthead.item.DataItem;
import app.ui.masthead.item.TwoLineDataItem;

public class MastheadSummaryBinding extends MastheadSummaryBaseBinding implements ClickDispatcher.ItemClickCallback {
    public static final ViewDataBinding.IncludedLayouts includes = null;
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long dirtyFlags = -1;
    public final ConstraintLayout rootLayout;
    public final View.OnClickListener clickListener;

    static {
        // The chevron and the guideline are located by id into slots 3 and 4 of the five-slot
        // array.
        viewIdMap.put(R.id.masthead_content_summary_button_chevron, 3);
        viewIdMap.put(R.id.masthead_content_summary_horizontalguideline, 4);
    }

    public MastheadSummaryBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewIdMap));
    }

    // Receives the views mapped once from the layout
    private MastheadSummaryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Note the order: slot 2 is the title and slot 1 the subtitle.
        super(bindingComponent, root, 0,
                (TextView) bindings[2],
                (AppCompatImageView) bindings[3],
                (Guideline) bindings[4],
                (TextView) bindings[1]);
        this.title.setTag(null);
        this.subtitle.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Created once with this binding as its callback, so each click reaches onItemClick.
        this.clickListener = new ClickDispatcher(this, 1);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        CharSequence titleText;
        // subtitleText starts null, so a null item or no dirty bit leaves it null, the same as
        // titleText.
        CharSequence subtitleText = null;
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        TwoLineDataItem dataItem = this.item;
        if ((flags & 3) == 0 || dataItem == null) {
            titleText = null;
        } else {
            subtitleText = dataItem.getSubtitle();
            titleText = dataItem.getTitle();
        }
        if ((flags & 3) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, titleText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitle, subtitleText);
        }
        if ((flags & 2) != 0) {
            // Attached only when bit 2 is set, which includes the pass queued by the constructor,
            // so the root is clickable from the first bind.
            this.rootLayout.setOnClickListener(this.clickListener);
        }
    }

    @Override
    public final void onItemClick(int typeIndex, View baseView) {
        // The item is read at click time, so a click reports to whatever item is bound then; with
        // no item nothing happens. Every click sends 3 to notifyListener whatever the arguments.
        DataItem dataItem = this.item;
        if (dataItem != null) {
            dataItem.notifyListener(3);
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
            this.dirtyFlags = 2;
        }
        requestRebind();
    }


    @Override
    public boolean setVariable(int variableId, Object value) {
        if (18 != variableId) {
            return false;
        }
        setItem((TwoLineDataItem) value);
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void setItem(TwoLineDataItem item) {
        this.item = item;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
}
