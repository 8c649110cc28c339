/*
 * Binds the mini player controls to a PlayerData. The title and subtitle come from the playable
 * track, and the play button's selected state comes from the favourite flag. The model is a plain
 * variable, not an observed field (the local field count is 0 and onFieldChange returns false), so
 * the views only update when setPlayerState is called or everything is invalidated. Both paths set
 * a dirty bit and request a rebind, and executeBindings clears the flags under the lock before it
 * reads the model.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.content.model.PlayerData;
import app.jukebox.track.TrackData;
import com.garlemex.deezer360.R;

public class MiniPlayerBindingImpl extends PlayerControlsBaseBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Views that are referenced only by id are mapped into slots 4 to 6.
        sViewsWithIds.put(R.id.miniContainer, 4);
        sViewsWithIds.put(R.id.playButton, 5);
        sViewsWithIds.put(R.id.nextButton, 6);
    }

    // bit 0: player state changed, bit 1: full rebind requested
    public long mDirtyFlags = -1L;
    public final FrameLayout container;

    public MiniPlayerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // There are 7 slots: the root FrameLayout at 0, tagged views at 1 to 3 and the id-only
        // views at 4 to 6.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, sIncludes, sViewsWithIds));
    }

    // bindings: the layout's views, indexed as mapped by mapBindings
    private MiniPlayerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (AppCompatTextView) bindings[3], (AppCompatImageButton) bindings[1], (ConstraintLayout) bindings[4], (AppCompatImageButton) bindings[6], (AppCompatImageButton) bindings[5], (AppCompatTextView) bindings[2]);
        this.titleView.setTag(null);
        this.playButton.setTag(null);
        this.container = (FrameLayout) bindings[0];
        this.container.setTag(null);
        this.subtitleView.setTag(null);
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
            // Replaces the flags with bit 1 only; the mask 3 in executeBindings still picks it up.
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
        // The model is not registered, so changes inside the PlayerData are not tracked; a new
        // call is needed to refresh the views.
        this.playerState = playerData;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        String subtitleText;
        String titleText;
        boolean isFavourite;
        TrackData trackData;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        PlayerData playerData = this.playerState;
        // Example: flags 1 and flags 2 both pass the mask 3. A null model or a null track then
        // writes null texts and an unselected play button.
        if ((dirtyFlags & 3) != 0) {
            if (playerData != null) {
                trackData = playerData.playableTrack;
                isFavourite = playerData.isFavourite;
            } else {
                trackData = null;
                isFavourite = false;
            }
            if (trackData != null) {
                titleText = trackData.getLabel();
                subtitleText = trackData.getTitle();
            } else {
                titleText = null;
                subtitleText = null;
            }
        } else {
            isFavourite = false;
            titleText = null;
            subtitleText = null;
        }
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.titleView, titleText);
            ImageButton playButton = this.playButton;
            // The selected state mirrors isFavourite and is false when no model is set.
            playButton.setSelected(isFavourite);
            TextViewBindingAdapter.setText(this.subtitleView, subtitleText);
        }
    }
}
