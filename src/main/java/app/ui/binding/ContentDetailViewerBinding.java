/*
 * Binds an AlbumTrackBrick to a track row: the track's position, title and favourite state go to
 * three views, and clicks on the row, the cover and the favourite button are routed back through
 * the brick. setItem observes the brick, sets dirty bit 0 and requests a rebind, while
 * invalidateAll sets bit 1. executeBindings later takes and clears the flags under the object
 * lock, refreshes the item views when either bit is set, and attaches listeners only on bit 1. Row
 * and cover clicks call the brick's listener, while the favourite click toggles the track's loved
 * state through the fragment's view model on a background scheduler.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.brick.cards.AlbumTrackBrick;
import app.brick.cards.BrickActionListener;
import app.content.detail.ContentDetailFragment;
import app.content.detail.DetailErrorToastConsumer;
import app.content.detail.DetailFavouriteToggleConsumer;
import app.data.model.Track;
import app.ui.listeners.ClickForwarder;
import app.util.AppHelpers;

import com.garlemex.deezer360.R;
import com.garlemex.deezer360.content.detail.ContentDetailViewerViewModel;

public class ContentDetailViewerBinding extends ContentDetailBaseBinding implements ClickForwarder.ClickCallback {

    /**
     * Null because the layout has no included layouts for mapBindings to resolve.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps a view id to a slot in the bindings array, for views that have an id but no bound
     * expression.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Root ConstraintLayout taken from slot 0; it receives callback 1 as its click listener.
     */
    public final ConstraintLayout mboundView0;
    // bit 0: item changed, bit 1: full rebind
    public long mDirtyFlags;
    /**
     * Attached to the root row; forwards with id 1.
     */
    public final View.OnClickListener mCallback1;
    /**
     * Attached to the cover image; forwards with id 2.
     */
    public final View.OnClickListener mCallback2;
    /**
     * Attached to the favourite button; forwards with id 3, the path that toggles the loved state.
     */
    public final View.OnClickListener mCallback3;

    static {
        // The logo view has only its own id, so it is looked up by id and placed in slot 5.
        sViewsWithIds.put(R.id.sonyFormatLogo, 5);
    }

    public ContentDetailViewerBinding(DataBindingComponent bindingComponent, View view) {
        // Six slots, indexes 0 to 5: five views found through binding tags plus the one id-mapped
        // logo.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, sIncludes, sViewsWithIds));
    }

    private ContentDetailViewerBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot order is 4 favourite button, 2 cover, 1 title, 5 logo, 3 subtitle; local field
        // count 1 covers the single observed item.
        super(bindingComponent, view, 1, (AppCompatImageButton) bindings[4], (AppCompatImageView) bindings[2], (AppCompatTextView) bindings[1], (AppCompatImageView) bindings[5], (AppCompatTextView) bindings[3]);
        // All bits set here, then invalidateAll at the end of the constructor replaces the value
        // with 2.
        this.mDirtyFlags = -1L;
        // Clears the binding tags that mapBindings used to find these views.
        this.favouriteButton.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.coverImage.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        // Stores this binding on the root view under the library's tag id so it can be looked up
        // from the view later.
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Each forwarder carries the id that onViewClicked switches on.
        this.mCallback2 = new ClickForwarder(this, 2);
        this.mCallback3 = new ClickForwarder(this, 3);
        this.mCallback1 = new ClickForwarder(this, 1);
        // Schedules the first pass with bit 1, so listeners are attached and the item views are
        // set even before any item exists.
        invalidateAll();
    }

    @Override 
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the all-ones start value, counts as pending.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override 
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. Losing bit 0 is harmless because executeBindings masks with
            // 3, so bit 1 alone also refreshes the item views.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, registered by setItem, is observed; other slots report no change.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeItem((AlbumTrackBrick) object, fieldId);
    }

    public final boolean onChangeItem(AlbumTrackBrick albumTrackBrick, int fieldId) {
        // Field id 0 is the library's whole-object change. Changes to single properties return
        // false and schedule no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 31 is handled; any other id returns false to report it was not applied.
        if (31 != variableId) {
            return false;
        }
        setItem((AlbumTrackBrick) variable);
        return true;
    }

    public void setItem(AlbumTrackBrick albumTrackBrick) {
        // Moves observation of slot 0 to the new brick, so its later changes reach onFieldChange.
        updateRegistration(0, albumTrackBrick);
        this.item = albumTrackBrick;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        // Tells observers of this binding that variable 31 changed.
        notifyPropertyChanged(31);
        // Schedules executeBindings instead of updating views now, so several setItem calls before
        // a frame end in one pass.
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        String positionText;
        Track track;
        synchronized (this) {
            // Take-and-clear under the lock: flags set while views update land in a fresh pass
            // instead of being wiped.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        AlbumTrackBrick albumTrackBrick = this.item;
        String title = null;
        // Covers both bits. For example, flags 1 gives 1 and flags 2 gives 2, so both refresh the
        // item views; flags 0 gives 0 and skips them.
        long itemDirty = 3 & dirtyFlags;
        if (itemDirty != 0) {
            // A null brick or null track leaves positionText and title null, so both text views
            // are cleared.
            track = albumTrackBrick != null ? albumTrackBrick.track : null;
            if (track != null) {
                String trackTitle = track.title;
                Integer trackPosition = track.trackPosition;
                // For example, trackPosition 7 becomes "7"; a null position gives null text.
                positionText = trackPosition != null ? trackPosition.toString() : null;
                title = trackTitle;
            } else {
                positionText = null;
            }
        } else {
            track = null;
            positionText = null;
        }
        // The listeners never change, so they are set only on a full rebind.
        if ((dirtyFlags & 2) != 0) {
            this.favouriteButton.setOnClickListener(this.mCallback3);
            this.mboundView0.setOnClickListener(this.mCallback1);
            this.coverImage.setOnClickListener(this.mCallback2);
        }
        if (itemDirty != 0) {
            // The track, possibly null, is handed to setFavouriteState. titleText then gets the
            // position string and subtitleText the track title.
            AppHelpers.setFavouriteState(this.favouriteButton, track);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, positionText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, title);
        }
    }

    @Override // app.ui.listeners.ClickForwarder.ClickCallback
    public final void onViewClicked(int callbackId, View view) {
        BrickActionListener brickActionListener;
        // Row click (1) and cover click (2) both pass the brick's id and track to its listener; a
        // null brick or listener makes the click do nothing.
        if (callbackId == 1) {
            AlbumTrackBrick albumTrackBrick = this.item;
            if (albumTrackBrick != null && (brickActionListener = albumTrackBrick.listener) != null) {
                brickActionListener.onAction(albumTrackBrick.id, albumTrackBrick.track);
            }
        } else if (callbackId == 2) {
            AlbumTrackBrick albumTrackBrick2 = this.item;
            if (albumTrackBrick2 != null) {
                BrickActionListener brickActionListener2 = albumTrackBrick2.listener;
                if (brickActionListener2 != null) {
                    brickActionListener2.onAction(albumTrackBrick2.id, albumTrackBrick2.track);
                }
            }
        } else if (callbackId == 3) {
            // Favourite button: reads the brick at click time, so it always acts on the current
            // item.
            AlbumTrackBrick albumTrackBrick3 = this.item;
            if (albumTrackBrick3 != null) {
                AlbumTrackBrick.AlbumTrackCallbacks albumTrackCallbacks = albumTrackBrick3.listener;
                if (albumTrackCallbacks != null) {
                    String id = albumTrackBrick3.id;
                    Track track = albumTrackBrick3.track;
                    // The listener is used as the ContentDetailFragment to reach its viewModel and
                    // compositeDisposable.
                    ContentDetailFragment contentDetailFragment = (ContentDetailFragment) albumTrackCallbacks;
                    // A null id or track raises a NullPointerException through Kotlin's
                    // Intrinsics; the following throw null lines are never reached because the
                    // helpers throw.
                    if (id == null) {
                        kotlin.jvm.internal.Intrinsics.throwJavaNpe("id");
                        throw null;
                    } else if (track != null) {
                        ContentDetailViewerViewModel contentDetailViewerViewModel = contentDetailFragment.viewModel;
                        if (contentDetailViewerViewModel != null) {
                            // toggleTrackLoved runs on the io scheduler and its result is observed
                            // on the main thread. Success goes to DetailFavouriteToggleConsumer
                            // with the fragment and track; errors go to DetailErrorToastConsumer.
                            io.reactivex.disposables.Disposable loveAccount = contentDetailViewerViewModel.toggleTrackLoved(track).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new DetailFavouriteToggleConsumer(contentDetailFragment, track), new DetailErrorToastConsumer(contentDetailFragment));
                            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(loveAccount, "viewModel.toggleFavourit\u2026show()\n                })");
                            // Adding the subscription to the fragment's CompositeDisposable means
                            // disposing that container also cancels a pending toggle.
                            io.reactivex.rxkotlin.DisposableKt.addTo(loveAccount, contentDetailFragment.compositeDisposable);
                        } else {
                            // If the fragment's viewModel has not been assigned yet, this raises
                            // UninitializedPropertyAccessException.
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                            throw null;
                        }
                    } else {
                        kotlin.jvm.internal.Intrinsics.throwJavaNpe("track");
                        throw null;
                    }
                }
            }
        }
    }
}
