/*
 * Binds a ContentDataBrick's content item to a header layout. The item's title and description go
 * to two text views, its image is loaded into the left icon, and the right icon is hidden for
 * artist items. setHeaderModel stores the brick, observes it through slot 0 and sets dirty bit 1,
 * while invalidateAll sets bit 2, which also attaches the two click listeners. A click on the
 * container reaches the brick listener's onAction and a click on the right icon reaches
 * onItemClicked, both with the brick's id and content item.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garlemex.deezer360.R;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.brick.cards.BrickActionListener;
import app.brick.cards.ContentDataBrick;
import app.content.model.ContentItem;
import app.content.model.ContentType;
import app.ui.listeners.ClickForwarder;
import app.util.AppHelpers;

/**
 * Binds a {@link ContentDataBrick} to its layout.
 */
public class ContentDataBrickBinding extends PlayerHeaderBinding implements ClickForwarder.ClickCallback {
    public static final ViewDataBinding.IncludedLayouts includes = null;
    public static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        // The guideline has no binding tag, so mapBindings finds it by this id and puts it at
        // index 5, the last slot of its six-element array.
        viewsWithIds.put(R.id.guideline, 5);
    }

    public final ConstraintLayout container;
    public final View.OnClickListener firstClickListener;
    public final View.OnClickListener secondClickListener;

    public ContentDataBrickBinding(DataBindingComponent bindingComponent, View root) {
        // In the six slots, indices 0 to 4 hold the tagged views and index 5 holds the guideline
        // found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewsWithIds));
    }

    private ContentDataBrickBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[0], the container, is kept in this class, and the remaining five slots are
        // passed to the parent constructor.
        super(bindingComponent, root, 1,
                (AppCompatTextView) bindings[2],
                (AppCompatImageView) bindings[1],
                (Guideline) bindings[5],
                (AppCompatImageView) bindings[4],
                (AppCompatTextView) bindings[3]);
        // The tags were needed only by mapBindings to find the views, so they are cleared
        // afterwards.
        this.titleView.setTag(null);
        this.leftIcon.setTag(null);
        this.container = (ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.rightIcon.setTag(null);
        this.subtitleView.setTag(null);
        // The binding is stored under the data binding key so it can be fetched back from its root
        // view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Ids 1 and 2 are the sourceId values that onViewClicked switches on. Id 1 is the container
        // and id 2 is the right icon.
        this.firstClickListener = new ClickForwarder(this, 1);
        this.secondClickListener = new ClickForwarder(this, 2);
        // This overwrites the initial -1 with 2 and schedules the first pass, which attaches both
        // click listeners.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int LiveCodeId, Object variable) {
        boolean variableSet = true;
        // Only id 39 is accepted; any other id returns false.
        if (39 == LiveCodeId) {
            setHeaderModel((ContentDataBrick) variable);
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
            // This replaces any pending bits with 2, which still passes the 0x3 test, so a full
            // rebind refreshes the texts and images as well.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    /**
     * Sets the brick shown by this binding.
     *
     * @param vm the Brick instance to set as model
     */
    public void setHeaderModel(ContentDataBrick vm) {
        // The observer at slot 0 moves to the new brick, so that brick's field changes arrive in
        // onFieldChange with id 0.
        updateRegistration(0, vm);
        headerViewModel = vm;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int LiveCodeId, Object object, int fieldId) {
        boolean modelState;
        switch (LiveCodeId) {
            case 0:
                modelState = onViewModelChange((ContentDataBrick) object, fieldId);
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
    public final boolean onViewModelChange(ContentDataBrick observable, int fieldId) {
        boolean modelChanged = false;
        switch (fieldId) {
            // Only field id 0 counts; other ids return false and leave the views unchanged.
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
        String subtitle = null;
        String title = null;
        ContentItem artistUiModel = null;
        // The flags are taken and zeroed under the lock, so a change made during the pass sets a
        // new bit for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ContentDataBrick vm = headerViewModel;
        // A brick change (bit 1) and a full rebind (bit 2) both reread the item. Without a brick
        // or an item, the title and subtitle stay null.
        if ((dirtyFlags & 0x3) != 0L) {
            if (vm != null) {
                artistUiModel = vm.contentData;
            }
            if (artistUiModel != null) {
                title = artistUiModel.getTitle();
                subtitle = artistUiModel.getDescription();
            }
        }
        if ((dirtyFlags & 0x3) != 0L) {
            TextViewBindingAdapter.setText(this.titleView, title);
            // Image loading is handed to AppHelpers along with the whole item.
            AppHelpers.loadContentDataImage(this.leftIcon, artistUiModel);
            // the play button is hidden for artists
            ImageView playButton = this.rightIcon;
            if (artistUiModel.getType() == ContentType.Artist) {
                playButton.setVisibility(View.GONE);
            } else {
                playButton.setVisibility(View.VISIBLE);
            }
            TextViewBindingAdapter.setText(this.subtitleView, subtitle);
        }
        // Only bit 2 attaches the listeners, so they are set once for each full rebind. A new
        // brick alone does not reattach them, because onViewClicked reads headerViewModel at click
        // time.
        if ((dirtyFlags & 0x2L) != 0) {
            this.container.setOnClickListener(this.firstClickListener);
            this.rightIcon.setOnClickListener(this.secondClickListener);
        }
    }

    // Listener Stub Implementations
    @Override
    public final void onViewClicked(int sourceId, View callbackArg_0) {
        // sourceId tells which forwarder fired, and an unmatched id does nothing.
        switch (sourceId) {
            case 1: {
                // The brick is read at click time, so the click reports the brick that is set now,
                // even before the next bind pass.
                ContentDataBrick vm = headerViewModel;
                if ((vm != null ? true : false)) {
                    BrickActionListener vmlistener = vm.listener;
                    if ((vmlistener != null ? true : false)) {
                        // A click on the container sends the brick's id and its whole content item
                        // to onAction.
                        vmlistener.onAction(vm.id, vm.contentData);
                    }
                }
                break;
            }
            case 2: {
                ContentDataBrick vm = headerViewModel;
                if ((vm != null ? true : false)) {
                    // The same listener field is read here as a ContentDataListener, so a click on
                    // the right icon reaches onItemClicked instead of onAction.
                    ContentDataBrick.ContentDataListener vmlistener = vm.listener;
                    if ((vmlistener != null ? true : false)) {
                        vmlistener.onItemClicked(vm.id, vm.contentData);
                    }
                }
                break;
            }
        }
    }

    // dirty flag
    public long dirtyFlags = -1;
}
