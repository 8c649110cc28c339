/*
 * Turns ExoPlayer callbacks into JukeboxPlayer states; this is where the TRANSIENT state left by
 * play, pause, seek and load is settled. Only the state and error callbacks act, and the rest are
 * empty. Idle is ignored and buffering maps to BUFFERING. Ready maps to PLAYING, STOPPED or PAUSED
 * by playWhenReady and pendingResume, and ended maps to STOPPED after notifying the listener. A
 * player error moves to ERROR and is reported as fatal.
 */
package app.player;

import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;

public class PlayerEventListener implements Player.EventListener {

    public final JukeboxPlayer player;

    public PlayerEventListener(JukeboxPlayer player) {
        this.player = player;
    }

    @Override
    public void onSeekProcessed() {
    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
    }

    @Override
    public void onPositionDiscontinuity(int reason) {
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
        JukeboxPlayer.getLogTag(this.player);
        (new Object[1])[0] = Boolean.valueOf(isLoading);
    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int exoState) {
        JukeboxPlayer.getLogTag(this.player);
        Object[] objArr = new Object[2];
        objArr[0] = Boolean.valueOf(playWhenReady);
        objArr[1] = JukeboxPlayer.getExoStateName(exoState);
        if (exoState != 1) {
            if (exoState != 2) {
                if (exoState == 3) {
                    JukeboxPlayer.getLogTag(this.player);
                    (new Object[1])[0] = Long.valueOf(JukeboxPlayer.getPlayer(this.player).getCurrentPosition());
                    // After stop on a playing track, playWhenReady is false and pendingResume
                    // true, giving STOPPED. After pause, pendingResume is false, giving PAUSED.
                    if (playWhenReady) {
                        JukeboxPlayer.applyState(this.player, 4);
                    } else if (JukeboxPlayer.isPendingResume(this.player)) {
                        JukeboxPlayer.applyState(this.player, 6);
                    } else {
                        JukeboxPlayer.applyState(this.player, 5);
                    }
                } else if (exoState == 4) {
                    // An end is ignored while STOPPED, FETCHING, TRANSIENT, BUFFERING or
                    // PREPARING. It is also ignored when getDuration gives 0, which includes an
                    // unknown duration, so only an end reached from a settled state with a real
                    // length counts.
                    boolean busy = JukeboxPlayer.getState(this.player) == 6 || JukeboxPlayer.getState(this.player) == 1 || JukeboxPlayer.getState(this.player) == 8 || JukeboxPlayer.getState(this.player) == 2 || JukeboxPlayer.getState(this.player) == 3;
                    boolean hasDuration = this.player.getDuration() > 0;
                    if (!busy && hasDuration) {
                        JukeboxPlayer.getLogTag(this.player);
                        // onStarted goes to the event listener before the state moves to STOPPED.
                        JukeboxPlayer.notifyTrackPrepared(this.player);
                        JukeboxPlayer.applyState(this.player, 6);
                    }
                }
            } else {
                JukeboxPlayer.applyState(this.player, 2);
            }
        }
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        if (error != null) {
            JukeboxPlayer.getLogTag(this.player);
            (new Object[1])[0] = error.toString();
            // The state is set before notifying, so setState has already closed the audio session
            // for a current track when listeners hear of the error.
            JukeboxPlayer.applyState(this.player, 7);
            JukeboxPlayer.notifyError(this.player, error);
        }
    }
}
