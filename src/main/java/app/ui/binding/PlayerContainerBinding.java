/*
 * Abstract base for a player container that includes a full player layout and a mini player layout
 * as child bindings. It also holds the PlayerData and the TrackInfo that are passed down to those
 * children. Each non-null child is registered with setContainedBinding as a contained binding of
 * this one, and the concrete subclass does the passing.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.content.model.PlayerData;
import app.jukebox.track.TrackInfo;

public abstract class PlayerContainerBinding extends ViewDataBinding {
    public final FullPlayerBaseBinding fullPlayerBinding;
    public final PlayerControlsBaseBinding miniPlayerBinding;
    public PlayerData playerViewModel;
    public TrackInfo playbackViewModel;

    public PlayerContainerBinding(Object obj, View view, int localFieldCount, FullPlayerBaseBinding fullPlayerBaseBinding, PlayerControlsBaseBinding playerControlsBaseBinding) {
        super(obj, view, localFieldCount);
        this.fullPlayerBinding = fullPlayerBaseBinding;
        ViewDataBinding fullPlayerBaseBinding2 = this.fullPlayerBinding;
        if (fullPlayerBaseBinding2 != null) {
            setContainedBinding(fullPlayerBaseBinding2);
        }
        this.miniPlayerBinding = playerControlsBaseBinding;
        ViewDataBinding playerControlsBaseBinding2 = this.miniPlayerBinding;
        if (playerControlsBaseBinding2 != null) {
            setContainedBinding(playerControlsBaseBinding2);
        }
    }
}
