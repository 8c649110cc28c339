/*
 * Translates each ExoPlayer state callback into a LegacyPlayer state through updateState. The
 * choice depends on the owner's current state, its duration, and its play-requested and stalled
 * flags. Player errors set state 7 and are reported with rethrow set to true; a null error is
 * ignored.
 */
package app.player.audio2;

import com.google.android.exoplayer.ExoPlaybackException;
import com.google.android.exoplayer.ExoPlayer;
import com.google.android.exoplayer.ExoPlayerImpl;

/**
 * Maps the state changes and errors of the ExoPlayer instance to {@link LegacyPlayer} states.
 * Remembers the last reported playback state.
 */
public class PlayerStateListener implements ExoPlayer.Listener {

    public final LegacyPlayer owner;
    public int playbackState;

    public PlayerStateListener(LegacyPlayer owner){
        this.owner = owner;
        // Starts at 1 until the first callback arrives.
        playbackState = 1;
    }

    public void onPlayerStateChanged(boolean playWhenReady, int state) {

        LegacyPlayer.getLogPrefix(owner);
        Object[] stateArgs = {playWhenReady, LegacyPlayer.getExoStateName(state)};

        // Stored before the switch, so states that map to nothing, such as 1, are remembered too.
        playbackState = state;

        switch (state) {
            case 2: {
                LegacyPlayer.updateState(owner, 3);
                break;
            }
            case 3: {
                LegacyPlayer.updateState(owner, 2);
                break;
            }
            case 5: {
                // State 5 notifies a start and moves to 6 only when the owner is in none of the
                // listed states and its duration is positive. For example, owner state 4 with a
                // duration of 30000 leads to notifyStarted and then state 6.
                boolean wasPlaying = LegacyPlayer.getState(owner) == 6 ||
                        LegacyPlayer.getState(owner) == 1 ||
                        LegacyPlayer.getState(owner) == 8 ||
                        LegacyPlayer.getState(owner) == 2 ||
                        LegacyPlayer.getState(owner) == 3;
                boolean hasDuration = owner.getDuration() > 0;
                if (!wasPlaying && hasDuration) {
                    LegacyPlayer.getLogPrefix(owner);
                    LegacyPlayer.notifyStarted(owner);
                    LegacyPlayer.updateState(owner, 6);
                }
                break;
            }
            case 1: {
                break;
            }
            case 4: {
                LegacyPlayer.getLogPrefix(owner);
                Object[] readyArgs = {((ExoPlayerImpl) LegacyPlayer.getExoPlayer(owner)).getCurrentPosition()};
                if (playWhenReady) {
                    // the play request is met: a later pause is a pause, not a pending stop
                    LegacyPlayer.setPlayRequested(owner, false);
                    LegacyPlayer.updateState(owner, 4);
                } else {
                    // Without playWhenReady, a pending play request gives state 6. Otherwise the
                    // state is 5, unless the owner is stalled, in which case its state is left
                    // unchanged.
                    if (LegacyPlayer.isPlayRequested(owner)) {
                        LegacyPlayer.updateState(owner, 6);
                    } else if (!LegacyPlayer.isStalled(owner)) {
                        LegacyPlayer.updateState(owner, 5);
                    }
                }
                break;
            }
            // Any other ExoPlayer state leaves the owner's state unchanged.
            default:
        }

    }

    public void onPlayerError(ExoPlaybackException error) {
        if (error == null) {
            return;
        }
        LegacyPlayer.getLogPrefix(owner);
        Object[] logArgs = {error.toString()};
        LegacyPlayer.updateState(owner, 7);
        LegacyPlayer.reportError(owner, error, true);

    }
}
