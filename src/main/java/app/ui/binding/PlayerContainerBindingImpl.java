/*
 * Hosts the included mini player and full player layouts and forwards its two variables to them.
 * setSettings and setPlayerState store a value, set a dirty bit and request a rebind.
 * executeBindings then pushes the stored TrackInfo to the full player and the PlayerData to both
 * children, and runs the children's pending bindings in the same pass. The flag bits are: 1 full
 * player changed, 2 mini player changed, 4 settings, 8 player state and 16 full rebind.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import app.content.model.PlayerData;
import app.jukebox.track.TrackInfo;
import com.garlemex.deezer360.R;

public class PlayerContainerBindingImpl extends PlayerContainerBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds = null;

    static {
        // Only the root layout at index 0 has includes. The mini player goes into slot 1 and the
        // full player into slot 2, which the constructor then casts.
        ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes = includes;
        String[] layouts = {"fragment_mini_player", "fragment_full_player"};
        int[] indexes = new int[2];
        indexes[0] = 1;
        indexes[1] = 2;
        int[] layoutIds = {R.layout.fragment_mini_player, R.layout.fragment_full_player};
        includes.layouts[0] = layouts;
        includes.indexes[0] = indexes;
        includes.layoutIds[0] = layoutIds;
    }

    public long mBindingDirtyFlags = -1L;
    public final FrameLayout frameLayout;

    public PlayerContainerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // There are 3 slots: the root FrameLayout, the mini player binding and the full player
        // binding.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    // bindings: the layout's views and included bindings, indexed as mapped by mapBindings
    private PlayerContainerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The local field count is 2; onFieldChange uses id 0 for the full player binding and id 1
        // for the mini player binding.
        super(bindingComponent, view, 2, (FullPlayerBaseBinding) bindings[2], (PlayerControlsBaseBinding) bindings[1]);
        this.frameLayout = (FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Variable id 34 carries the TrackInfo and id 23 the PlayerData; any other id returns
        // false.
        if (34 == variableId) {
            setSettings((TrackInfo) value);
            return true;
        } else if (23 != variableId) {
            return false;
        } else {
            setPlayerState((PlayerData) value);
            return true;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // This binding's own flags are checked under the lock, and the children are asked
            // afterwards, outside it.
            if (this.mBindingDirtyFlags != 0) {
                return true;
            }
        }
        if (this.miniPlayerBinding.hasPendingBindings() || this.fullPlayerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 16 is the full-rebind bit, and both masks in executeBindings include it, so the next
            // pass sends both variables again.
            this.mBindingDirtyFlags = 16L;
        }
        // The children are invalidated as well, so their views are rewritten even when the values
        // they receive are unchanged.
        this.miniPlayerBinding.invalidateAll();
        this.fullPlayerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                return false;
            }
            // Local field 1 is the mini player binding, and local field 0 falls through to the
            // full player binding.
            return onChangeMiniPlayerBinding((PlayerControlsBaseBinding) object, fieldId);
        }
        return onChangeFullPlayerBinding((FullPlayerBaseBinding) object, fieldId);
    }

    public void setSettings(TrackInfo trackInfo) {
        this.playbackViewModel = trackInfo;
        synchronized (this) {
            // Bit 4 marks the TrackInfo as changed.
            this.mBindingDirtyFlags |= 4;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    public void setPlayerState(PlayerData playerData) {
        this.playerViewModel = playerData;
        synchronized (this) {
            // Bit 8 marks the PlayerData as changed.
            this.mBindingDirtyFlags |= 8;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    public final boolean onChangeMiniPlayerBinding(PlayerControlsBaseBinding miniPlayer, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 2 records a catch-all change reported by the mini player binding.
            this.mBindingDirtyFlags |= 2L;
        }
        return true;
    }

    public final boolean onChangeFullPlayerBinding(FullPlayerBaseBinding fullPlayer, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 1 records a catch-all change reported by the full player binding.
            this.mBindingDirtyFlags |= 1L;
        }
        return true;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mBindingDirtyFlags;
            this.mBindingDirtyFlags = 0L;
        }
        TrackInfo trackInfo = this.playbackViewModel;
        PlayerData playerData = this.playerViewModel;
        // 0x18: player state changed or full rebind; 0x14: settings changed or full rebind
        long playerStateFlags = dirtyFlags & 24;
        if ((dirtyFlags & 20) != 0) {
            this.fullPlayerBinding.setSettings(trackInfo);
        }
        if (playerStateFlags != 0) {
            this.fullPlayerBinding.setPlayerState(playerData);
            this.miniPlayerBinding.setPlayerState(playerData);
        }
        // The children execute after they receive the new values, so they render those values in
        // this same pass instead of waiting for their own rebind.
        ViewDataBinding.executeBindingsOn(this.miniPlayerBinding);
        ViewDataBinding.executeBindingsOn(this.fullPlayerBinding);
    }
}
