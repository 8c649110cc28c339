/*
 * Binds the seek bar player controls to a PlayerData. The playable track supplies the title and
 * subtitle, and the favourite flag sets the play button's selected state. The model is not
 * observed (it is not registered, and onFieldChange returns false), so updates happen only through
 * setPlayerState or invalidateAll. Each of these sets a dirty bit under the lock and requests a
 * rebind, and executeBindings takes and clears the flags before it reads the model.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.content.model.PlayerData;
import app.jukebox.track.TrackData;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.garlemex.deezer360.R;

public class PlayerSeekBarBindingImpl extends PlayerSeekBarBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.startTimeView, 4);
        sViewsWithIds.put(R.id.endTimeView, 5);
        // The start time view, the end time view and the seek bar have no expressions, so they are
        // mapped by id into slots 4 to 6.
        sViewsWithIds.put(R.id.trackSeekBar, 6);
    }

    // bit 0: player state changed, bit 1: full rebind requested
    public long mDirtyFlags = -1L;
    public final ConstraintLayout rootLayout;

    public PlayerSeekBarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // There are 7 slots: the root at 0, tagged views at 1 to 3 and the id-only views at 4 to
        // 6.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, sIncludes, sViewsWithIds));
    }

    // bindings: the layout's views, indexed as mapped by mapBindings
    private PlayerSeekBarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The arguments follow the base constructor's order: slot 3 becomes the play button, slot
        // 2 the title and slot 1 the subtitle.
        super(bindingComponent, view, 0, (AppCompatTextView) bindings[5], (AppCompatImageButton) bindings[3], (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[1], (AppCompatTextView) bindings[4], (AppCompatSeekBar) bindings[6]);
        this.playButton.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Starting from flags 2 makes the first executeBindings write the views even before a
        // model is set.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean handled;
        // Only variable id 23 is handled; any other id returns false.
        if (23 == variableId) {
            setPlayerState((PlayerData) value);
            handled = true;
        } else {
            handled = false;
        }
        return handled;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags with bit 1 only; the mask 3 in executeBindings still triggers the
            // update.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so field changes never mark this binding dirty.
        return false;
    }

    @Override
    public void setPlayerState(PlayerData playerData) {
        // The model is not registered, so edits inside the PlayerData only show after another call
        // to this setter.
        this.playerViewModel = playerData;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        String titleText;
        String subtitleText;
        boolean isFavourite;
        TrackData trackData;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        PlayerData playerData = this.playerViewModel;
        // Example: with flags 1 and a null model, isFavourite is false and the track is null, so
        // both texts are written as null and the button is unselected.
        if ((dirtyFlags & 3) != 0) {
            if (playerData != null) {
                isFavourite = playerData.isFavourite;
                trackData = playerData.playableTrack;
            } else {
                isFavourite = false;
                trackData = null;
            }
            if (trackData != null) {
                titleText = trackData.getLabel();
                subtitleText = trackData.getTitle();
            } else {
                titleText = null;
                subtitleText = null;
            }
        } else {
            titleText = null;
            subtitleText = null;
            isFavourite = false;
        }
        if ((dirtyFlags & 3) != 0) {
            ImageButton playButton = this.playButton;
            // The selected state mirrors isFavourite and is false when there is no model.
            playButton.setSelected(isFavourite);
            TextViewBindingAdapter.setText(this.titleView, titleText);
            TextViewBindingAdapter.setText(this.subtitleView, subtitleText);
        }
    }
}
