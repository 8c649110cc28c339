/*
 * Binds a RecentlyPlayedCoverBrick to a cover tile: the item's ContentItem data is drawn into the
 * image view through AppHelpers.loadContentDataImage, and a click on the root layout navigates to
 * that item. It uses the same dirty-flag cycle as the other bindings here, bit 1 for an item
 * change and bit 2 for a full rebind, with executeBindings taking and clearing the flags under
 * lock. A single ClickForwarder carries clicks back into onViewClicked.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.brick.cards.RecentlyPlayedCoverBrick;
import app.content.model.ContentItem;
import app.ui.listeners.ClickForwarder;
import app.usercollection.UserCollectionFragment;

public class ImageBrickBindingImpl extends ImageBrickBinding implements ClickForwarder.ClickCallback {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * No views are located by id: both slots passed to mapBindings come from tagged views, so no
     * id table is needed.
     */
    @Nullable
    public static final SparseIntArray viewsWithIds = null;

    @NonNull
    public final View.OnClickListener clickListener;

    /**
     * The -1 is replaced by 2 in the constructor's invalidateAll before any bind.
     */
    public long dirtyFlags = -1;

    public ImageBrickBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots come back: 0 the root ConstraintLayout and 1 the image view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, viewsWithIds));
    }

    private ImageBrickBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1,
                (ConstraintLayout) bindings[0],
                (AppCompatImageView) bindings[1]);
        rootLayout.setTag(null);
        imageView.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Only one clickable view exists, so onViewClicked does not look at the id it receives.
        clickListener = new ClickForwarder(this, 1);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 32 is taken; any other id returns false and changes nothing.
        if (32 == variableId) {
            setItem((RecentlyPlayedCoverBrick) variable);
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
            // Replaces earlier bits with 2, which both redraws the image and reattaches the click
            // listener.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    public void setItem(@Nullable RecentlyPlayedCoverBrick item) {
        // Observes the new item as local field 0 so its change notifications reach onFieldChange
        // and set bit 1.
        updateRegistration(0, item);
        this.item = item;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }


    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((RecentlyPlayedCoverBrick) object, fieldId);
        }
        return false;
    }

    public final boolean onChangeItem(RecentlyPlayedCoverBrick item, int fieldId) {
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
        // Copying and zeroing together under the lock keeps a change made during the pass for the
        // next one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ContentItem itemData = null;
        RecentlyPlayedCoverBrick item = this.item;

        if ((dirtyFlags & 3) != 0) {



            // With a null item, itemData stays null and loadContentDataImage receives null.
            if (item != null) {
                // read item.data
                itemData = item.data;
            }
        }
        // The listener is attached only for bit 2; after setItem alone the flags are 1, 1 & 2 is
        // 0, and this step is skipped.
        if ((dirtyFlags & 2) != 0) {
            this.rootLayout.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 3) != 0) {
            // Reloads the image whenever bit 1 or bit 2 is set.
            app.util.AppHelpers.loadContentDataImage(this.imageView, itemData);
        }
    }

    // Listener Stub Implementations
    @Override
    public final void onViewClicked(int view, View callbackArg_1) {
        // item
        RecentlyPlayedCoverBrick item = this.item;
        // item != null
        boolean itemJavaLangObjectNull = false;



        itemJavaLangObjectNull = (item) != (null);
        // Clicks are dropped while no item or no callback is set; otherwise navigation gets the
        // item's id and data as they are at click time, not at bind time.
        if (itemJavaLangObjectNull) {



            // item.callback
            RecentlyPlayedCoverBrick.CoverCallback itemCallback = item.callback;
            // item.callback != null
            boolean itemCallbackJavaLangObjectNull = false;



            itemCallbackJavaLangObjectNull = (itemCallback) != (null);
            if (itemCallbackJavaLangObjectNull) {




                // item.callback.navigateToItem(item.id, item.data)


                ((UserCollectionFragment)itemCallback).navigateToItem(item.id, item.data);
            }
        }
    }




}
