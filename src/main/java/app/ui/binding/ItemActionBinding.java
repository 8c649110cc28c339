/*
 * Binds a PlayableTrackBrick to a row layout: AppHelpers.playableImageMd5 draws the image from the
 * item's TrackData and the two text views take text read from that track. It keeps the dirty-flag
 * cycle used by the other bindings in this package, bit 1 for an item change and bit 2 for a full
 * rebind, and one ClickForwarder on the root layout sends clicks to the item's listener through
 * onViewClicked.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garlemex.deezer360.R;

import app.brick.cards.BrickActionListener;
import app.brick.playable.PlayableTrackBrick;
import app.ui.listeners.ClickForwarder;
import app.jukebox.track.TrackData;

public class ItemActionBinding extends TitleImageBinding implements ClickForwarder.ClickCallback {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final View.OnClickListener clickListener;

    static {
        // The logo and drag button are found by id and placed in slots 4 and 5 of the array
        // mapBindings returns.
        viewsWithIds.put(R.id.sonyFormatLogo, 4);
        viewsWithIds.put(R.id.dragButton, 5);
    }

    public long dirtyFlags = -1;

    public ItemActionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: 0 root layout, 1 image, 2 subtitle, 3 title, 4 logo, 5 drag button.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includes, viewsWithIds));
    }

    private ItemActionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the parent's parameter order: image, title, drag button, subtitle,
        // logo.
        super(bindingComponent, root, 1,
                (AppCompatImageView) bindings[1],
                (AppCompatTextView) bindings[3],
                (AppCompatImageButton) bindings[5],
                (AppCompatTextView) bindings[2],
                (AppCompatImageView) bindings[4]);
        imageView.setTag(null);
        titleView.setTag(null);
        // The root layout is the only view kept in this class; the others live in
        // TitleImageBinding.
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        subtitleView.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // A single listener, so onViewClicked does not check the id.
        clickListener = new ClickForwarder(this, 1);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 37 is accepted; other ids leave the binding unchanged and return false.
        if (37 == variableId) {
            setItem((PlayableTrackBrick) variable);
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
            // Replaces any pending bits with 2, so the next pass rebinds the views and the click
            // listener.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    public void setItem(@Nullable PlayableTrackBrick item) {
        // Registers the new item as observed local field 0 before storing it, so its later
        // notifications reach onFieldChange.
        updateRegistration(0, item);
        this.item = item;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }


    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((PlayableTrackBrick) object, fieldId);
        }
        return false;
    }

    public final boolean onChangeItem(PlayableTrackBrick item, int fieldId) {
        // Any field id other than 0 is ignored and causes no rebind.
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
        // Flags are copied and cleared in one locked step so a change made during the pass
        // schedules another one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String titleViewLyricsId = null;
        TrackData itemTrack = null;
        String itemTrackTitle = null;
        PlayableTrackBrick item = this.item;

        // After setItem only, the flags are 1, so 1 & 3 = 1 rebinds image and texts while 1 & 2 =
        // 0 skips the listener.
        if ((dirtyFlags & 3) != 0) {



            // A null item or null track leaves both strings null, which clears the texts, and
            // playableImageMd5 then gets a null track.
            if (item != null) {
                // read item.track
                itemTrack = item.track;
            }


            if (itemTrack != null) {
                // read item.track.lyricsId
                titleViewLyricsId = itemTrack.getLyricsId();
                // read item.track.title
                itemTrackTitle = itemTrack.getTitle();
            }
        }
        if ((dirtyFlags & 3) != 0) {
            app.util.AppHelpers.playableImageMd5(this.imageView, itemTrack);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, titleViewLyricsId);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, itemTrackTitle);
        }
        // The listener is attached at the first bind (flags 2) and after invalidateAll only.
        if ((dirtyFlags & 2) != 0) {
            this.rootLayout.setOnClickListener(clickListener);
        }
    }

    // Listener Stub Implementations
    @Override
    public final void onViewClicked(int view, View callbackArg_1) {
        // item
        PlayableTrackBrick item = this.item;
        // item != null
        boolean itemJavaLangObjectNull = false;



        itemJavaLangObjectNull = (item) != (null);
        // With no item or no listener the click does nothing; otherwise onAction receives the
        // item's id field and its track.
        if (itemJavaLangObjectNull) {



            // item.listener
            BrickActionListener itemListener = item.listener;
            // item.listener != null
            boolean itemListenerJavaLangObjectNull = false;



            itemListenerJavaLangObjectNull = (itemListener) != (null);
            if (itemListenerJavaLangObjectNull) {




                // item.listener.onAction(item.id, item.track)
                itemListener.onAction(item.id, item.track);
            }
        }
    }
}
