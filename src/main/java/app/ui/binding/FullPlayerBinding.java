/*
 * Binds the full player screen: a TrackInfo supplies the header title and subtitle, and the player
 * state is pushed into the included seek-bar binding. setSettings and setPlayerState each set
 * their own dirty bit and request a rebind. executeBindings takes and clears the bits, forwards
 * the state and updates the text only for the bits that are set, then runs the included binding's
 * pending work in the same pass. invalidateAll and hasPendingBindings also reach into the included
 * binding, so the two stay in step.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.garlemex.deezer360.R;
import com.garlemex.uikit.widgets.views.RtlViewPager;

import app.content.model.PlayerData;
import app.jukebox.track.TrackInfo;
import app.util.AppHelpers;

public class FullPlayerBinding extends FullPlayerBaseBinding {
    /**
     * Of the eleven include entries only entry 1, the root layout slot, is filled; it holds one
     * included layout bound into slot 6.
     */
    public static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(11);
    public static final SparseIntArray viewsWithIds;
    // dirty flags: 0x1 playerInfo, 0x2 settings, 0x4 playerState, 0x8 invalidate all
    public long mDirtyFlags = -1L;
    public final CoordinatorLayout coordinatorLayout;

    static {
        includes.layouts[1] = new String[] {"layout_full_player_info"};
        includes.indexes[1] = new int[] {6};
        includes.layoutIds[1] = new int[] {R.layout.layout_full_player_info};
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.playerControlButtons, 4);
        viewsWithIds.put(R.id.playerSettingsButtons, 5);
        viewsWithIds.put(R.id.closeButton, 7);
        viewsWithIds.put(R.id.toolbarContainer, 8);
        viewsWithIds.put(R.id.invisibleCloseButton, 9);
        viewsWithIds.put(R.id.coverViewPager, 10);
    }

    @Override
    public void setSettings(TrackInfo settings) {
        this.playerSettings = settings;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    public void setPlayerState(PlayerData playerState) {
        this.playerState = playerState;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    public FullPlayerBinding(androidx.databinding.DataBindingComponent mBindingComponent, View mRoot) {
        // Eleven slots, the last one (10) being the cover pager; slot 6 holds the included binding
        // itself rather than a view.
        this(mBindingComponent, mRoot, ViewDataBinding.mapBindings(mBindingComponent, mRoot, 11, includes, viewsWithIds));
    }

    private FullPlayerBinding(androidx.databinding.DataBindingComponent mBindingComponent, View mRoot, Object[] mBindings) {
        super(mBindingComponent, mRoot, 1
                , (AppCompatImageButton) mBindings[7], (RtlViewPager) mBindings[10], (ConstraintLayout) mBindings[1]
                , (AppCompatImageButton) mBindings[9], (View) mBindings[4], (PlayerSeekBarBinding) mBindings[6]
                , (View) mBindings[5], (LinearLayoutCompat) mBindings[8], (AppCompatTextView) mBindings[3]
                , (AppCompatTextView) mBindings[2]
                );
        this.rootLayout.setTag(null);
        this.coordinatorLayout = (CoordinatorLayout) mBindings[0];
        this.coordinatorLayout.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        mRoot.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with the invalidate-all bit 0x8 instead of adding to them.
            mDirtyFlags = 0x8L;
        }
        // The included binding is invalidated too, so a full rebind also refreshes the seek bar.
        playerInfo.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here, even when this binding's
        // own flags are clear.
        if (playerInfo.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (34 == variableId) {
            setSettings((TrackInfo) variable);
        }
        else if (23 == variableId) {
            setPlayerState((PlayerData) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onChangePlayerInfo((PlayerSeekBarBinding) object, fieldId);
    }

    public final boolean onChangePlayerInfo(PlayerSeekBarBinding info, int fieldId) {
        // Only the whole-object field id 0 of the included binding sets bit 0x1; other field ids
        // return false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TrackInfo settings = playerSettings;
        PlayerData playerState = this.playerState;
        // 0xa keeps the settings bit 0x2 and the invalidate-all bit 0x8, so the titles refresh on
        // either; e.g. flags 0x4 alone give 0 and the text is left as is.
        long settingsFlags = dirtyFlags & 0xaL;

        // 0xc keeps the state bit 0x4 and the invalidate-all bit 0x8; after setSettings alone
        // (0x2) the seek bar is not given the state again.
        if ((dirtyFlags & 0xcL) != 0) {
            playerInfo.setPlayerState(playerState);
        }
        if (settingsFlags != 0) {
            AppHelpers.setAudioContextTitle(titleText, settings);
            AppHelpers.setAudioContextTypeText(subtitleText, settings);
        }
        // Runs the included binding's pending bindings now, after it may have received the new
        // state, instead of waiting for its own scheduled pass.
        ViewDataBinding.executeBindingsOn(playerInfo);
    }
}
