/*
 * Binds a RecentlyPlayedCarouselBrick to a carousel header: the title view gets an end chevron and
 * is enabled only when the item has a description, and its text is set from the item's position.
 * Rebinds follow the package's dirty-flag cycle, bit 1 for an item change and bit 2 for a full
 * rebind, with flags taken and cleared under lock in executeBindings. No click listeners are
 * created here.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garlemex.deezer360.R;

import app.ui.brick.carousel.RecentlyPlayedCarouselBrick;

public class RecyclerBrickBindingImpl extends RecyclerBrickBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        // The RecyclerView is found by id into slot 2; slot 0 is the root layout and slot 1 the
        // title.
        viewsWithIds.put(R.id.recyclerViewBrick, 2);
    }

    public long dirtyFlags = -1;

    public RecyclerBrickBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }

    private RecyclerBrickBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent's order is title, root layout, RecyclerView, so slots 1, 0 and 2 are passed
        // in that order.
        super(bindingComponent, root, 1,
                (AppCompatTextView) bindings[1],
                (ConstraintLayout) bindings[0],
                (RecyclerView) bindings[2]);
        titleView.setTag(null);
        rootLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Sets the flags to 2 and schedules the first bind.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 30 is accepted; any other id returns false.
        if (30 == variableId) {
            setItem((RecentlyPlayedCarouselBrick) variable);
        }
        else {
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
            // With no listeners here, bit 2 only forces an item rebind, since 2 & 3 is nonzero.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    public void setItem(@Nullable RecentlyPlayedCarouselBrick item) {
        // Observes the new item as local field 0; its notifications with field id 0 then set bit
        // 1.
        updateRegistration(0, item);
        this.item = item;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }


    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((RecentlyPlayedCarouselBrick) object, fieldId);
        }
        return false;
    }

    public final boolean onChangeItem(RecentlyPlayedCarouselBrick item, int fieldId) {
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
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and zeroing together under the lock keeps a change made during the pass for
            // the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Drawable titleViewArrowBtFocus = null;
        RecentlyPlayedCarouselBrick item = this.item;
        boolean titleViewFocusedItemHasDescription = false;
        int titleViewFocusedItemPosition = 0;

        if ((dirtyFlags & 3) != 0) {



            // With a null item the drawable stays null, enabled stays false and position stays 0.
            if (item != null) {
                // read item.hasDescription() ? chevron : null
                if (item.hasDescription()) {
                    // The chevron is loaded with the context of the item's own binding root, so
                    // item.binding must be set whenever hasDescription is true.
                    ViewDataBinding itemBinding = item.binding;
                    View itemRoot = itemBinding.getRoot();
                    titleViewArrowBtFocus = androidx.core.content.ContextCompat.getDrawable(itemRoot.getContext(), R.drawable.ic_chevron_right_16);
                }
                // read focusedItem.position
                titleViewFocusedItemPosition = item.getPosition();
                // read focusedItem.hasDescription
                titleViewFocusedItemHasDescription = item.hasDescription();
            }
        }
        // An item with a description gets the chevron and an enabled title; one without gets no
        // end drawable and a disabled title.
        if ((dirtyFlags & 3) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableEnd(this.titleView, titleViewArrowBtFocus);
            this.titleView.setEnabled(titleViewFocusedItemHasDescription);
            this.titleView.setText(titleViewFocusedItemPosition);
        }
    }




}
