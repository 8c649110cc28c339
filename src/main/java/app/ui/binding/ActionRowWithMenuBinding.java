/*
 * Binds a PlaylistTrackBrick to a track row with a menu: the track's title and artist name fill
 * the two text views, its md5Image drives a rounded cover loaded with Glide, and AppHelpers sets
 * the action button's favourite state. Changes reach the views through a dirty-flag cycle: setItem
 * or an observed change of the item sets bit 1, invalidateAll sets bit 2, and executeBindings
 * takes and clears the flags under the object's lock before updating views. Three click
 * forwarders, attached only on a full rebind, route clicks into onViewClicked, which calls the
 * item's listener.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bumptech.glide.RequestBuilder;
import com.garlemex.deezer360.R;

import app.brick.cards.BrickActionListener;
import app.brick.cards.PlaylistTrackBrick;
import app.data.model.Track;
import app.image.MediaImage;
import app.ui.listeners.ClickForwarder;

public class ActionRowWithMenuBinding extends ActionRowBinding implements ClickForwarder.ClickCallback {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Maps the layout's sonyFormatLogo view id to slot 6 of the array mapBindings returns; the
     * static block fills it once at class load.
     */
    @Nullable
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Each listener is a ClickForwarder built once in the constructor and attached in
     * executeBindings only when bit 2 is set.
     */
    @NonNull
    public final View.OnClickListener playClickListener;
    @NonNull
    public final View.OnClickListener menuClickListener;
    @NonNull
    public final View.OnClickListener moreClickListener;

    static {
        viewsWithIds.put(R.id.sonyFormatLogo, 6);
    }

    /**
     * Bit 1 means the item changed, bit 2 means a full rebind including listeners; the initial -1
     * is replaced by 2 in the constructor's invalidateAll before any bind.
     */
    public long dirtyFlags = -1;

    public ActionRowWithMenuBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's hierarchy and returns 7 slots, tagged views at 0 to 5 and
        // the id-mapped logo at 6, which the private constructor unpacks.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includes, viewsWithIds));
    }

    private ActionRowWithMenuBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the parent's parameter order: 3 title, 1 icon, 5 action button, 2
        // badge, 6 logo, 4 subtitle; slot 0, the root layout, is kept in this class.
        super(bindingComponent, root, 1,
                (AppCompatTextView) bindings[3],
                (AppCompatImageView) bindings[1],
                (AppCompatImageButton) bindings[5],
                (AppCompatImageView) bindings[2],
                (AppCompatImageView) bindings[6],
                (AppCompatTextView) bindings[4]);
        // The tags only let mapBindings find these views, so each is reset to null once they are
        // located.
        titleView.setTag(null);
        iconView.setTag(null);
        actionButton.setTag(null);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        badgeView.setTag(null);
        subtitleView.setTag(null);
        // Storing the binding under the dataBinding tag lets the library's lookup from the root
        // view return this instance.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // The source ids 3, 1 and 2 are the cases onViewClicked switches on, so action button,
        // root layout and badge each reach their own branch.
        playClickListener = new ClickForwarder(this, 3);
        menuClickListener = new ClickForwarder(this, 1);
        moreClickListener = new ClickForwarder(this, 2);
        // Must follow the listener setup, because the first bind it schedules attaches those
        // listeners.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 27 is accepted; for any other id nothing is stored and false tells the
        // caller the variable does not belong to this layout.
        if (27 == variableId) {
            setItem((PlaylistTrackBrick) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }


    @Override
    public boolean hasPendingBindings() {
        // Flags are read under the same lock the setters write them with, so a change made on
        // another thread is seen here.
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
            // Assigns rather than ORs, so earlier bits become 2; executeBindings still rebinds the
            // item from it because 2 & 3 is nonzero.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    public void setItem(@Nullable PlaylistTrackBrick item) {
        // Moves the change observer from any previous item to this one as local field 0, so later
        // notifications from the item arrive in onFieldChange.
        updateRegistration(0, item);
        this.item = item;
        synchronized (this) {
            // Bit 1 marks only the item's views as stale; the click listeners are left as they
            // are.
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(27);
        // Schedules a later executeBindings pass instead of updating views right away.
        super.requestRebind();
    }


    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the item registered in setItem, is observed; other ids report no
        // change.
        switch (localFieldId) {
            case 0 :
                return onChangeItem((PlaylistTrackBrick) object, fieldId);
        }
        return false;
    }

    public final boolean onChangeItem(PlaylistTrackBrick item, int fieldId) {
        // Only field id 0 marks the row dirty; any other field id returns false and triggers no
        // rebind.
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
        // Flags are copied and zeroed in one locked step, so a setItem arriving while views are
        // updated sets fresh bits and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        PlaylistTrackBrick item = this.item;
        String subtitleViewRole = null;
        String itemTrackTitle = null;
        Track itemTrack = null;
        String iconViewMd5Image = null;

        // After construction the flags are 2: 2 & 3 = 2 binds texts and cover, and 2 & 2 attaches
        // listeners. A later setItem alone gives 1: 1 & 3 = 1 rebinds the views, but 1 & 2 = 0
        // leaves the listeners untouched.
        if ((dirtyFlags & 3) != 0) {



            // A null item, or an item without a track, leaves title, artist and md5 null, so both
            // texts are cleared and the icon is emptied.
            if (item != null) {
                // read item.track
                itemTrack = item.track;
            }

            if (itemTrack != null) {
                // read item.track.title
                itemTrackTitle = itemTrack.title;
                // read item.track.artistName
                subtitleViewRole = itemTrack.artistName;
                // read item.track.md5Image
                iconViewMd5Image = itemTrack.md5Image;
            }
        }
        if ((dirtyFlags & 3) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, itemTrackTitle);

            ImageView iconView = this.iconView;
            // With a null md5Image nothing is loaded, and the icon view is cleared.
            if (iconViewMd5Image != null) {
                // load the cover picture from its md5
                RequestBuilder builder = app.util.AppHelpers.loadRoundedCorners(app.util.AppHelpers.glideWith(iconView.getContext()), iconView.getContext());
                builder.load(new MediaImage(iconViewMd5Image, 0));
                builder.into(iconView);
            } else {
                com.bumptech.glide.Glide.with(iconView).clear(iconView);
                iconView.setImageDrawable(null);
            }
            // Receives the whole Track, which is null when the item or its track is missing.
            app.util.AppHelpers.setFavouriteState(this.actionButton, itemTrack);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, subtitleViewRole);

        }
        // Listeners are attached only when bit 2 is set, at the first bind and after
        // invalidateAll; a plain setItem does not reattach them.
        if ((dirtyFlags & 2) != 0) {
            this.actionButton.setOnClickListener(playClickListener);
            this.rootLayout.setOnClickListener(menuClickListener);
            this.badgeView.setOnClickListener(moreClickListener);
        }
    }

    // Listener Stub Implementations
    @Override
    public final void onViewClicked(int sourceId, View callbackArg_1) {
        // sourceId is the id each ClickForwarder was built with: 1 root layout, 2 badge, 3 action
        // button.
        switch(sourceId) {
            case 1: {
                // item
                PlaylistTrackBrick item = this.item;
                // item != null
                boolean itemJavaLangObjectNull = false;



                itemJavaLangObjectNull = (item) != (null);
                // A click while no item is set, or on an item without a listener, does nothing.
                if (itemJavaLangObjectNull) {



                    // item.listener
                    BrickActionListener itemListener = item.listener;
                    // item.listener != null
                    boolean itemListenerJavaLangObjectNull = false;



                    itemListenerJavaLangObjectNull = (itemListener) != (null);
                    if (itemListenerJavaLangObjectNull) {




                        // item.listener.onAction(item.getId(), item.track)
                        itemListener.onAction(item.getId(), item.track);
                    }
                }
                break;
            }
            // The badge runs the same onAction call as the root layout, passing the item id and
            // its track.
            case 2: {
                // item
                PlaylistTrackBrick item = this.item;
                // item != null
                boolean itemJavaLangObjectNull = false;



                itemJavaLangObjectNull = (item) != (null);
                if (itemJavaLangObjectNull) {



                    // item.listener
                    BrickActionListener itemListener = item.listener;
                    // item.listener != null
                    boolean itemListenerJavaLangObjectNull = false;



                    itemListenerJavaLangObjectNull = (itemListener) != (null);
                    if (itemListenerJavaLangObjectNull) {




                        // item.listener.onAction(item.getId(), item.track)
                        itemListener.onAction(item.getId(), item.track);
                    }
                }
                break;
            }
            // The action button calls onTrackClick instead of onAction, with the same id and
            // track.
            case 3: {
                // item
                PlaylistTrackBrick item = this.item;
                // item != null
                boolean itemJavaLangObjectNull = false;



                itemJavaLangObjectNull = (item) != (null);
                if (itemJavaLangObjectNull) {



                    // item.listener
                    PlaylistTrackBrick.TrackListener itemListener = item.listener;
                    // item.listener != null
                    boolean itemListenerJavaLangObjectNull = false;



                    itemListenerJavaLangObjectNull = (itemListener) != (null);
                    if (itemListenerJavaLangObjectNull) {




                        // item.listener.onTrackClick(item.getId(), item.track)
                        itemListener.onTrackClick(item.getId(), item.track);
                    }
                }
                break;
            }
        }
    }
}
