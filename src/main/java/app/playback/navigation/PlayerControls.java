/*
 * Commands and queries for a player: loading a track by index, play, pause, mute, repeat and flag
 * toggles, restoring a saved position and playing state, reading status, load options, buffering
 * and the current and next tracks, and skipping ahead before release.
 */
package app.playback.navigation;

import app.jukebox.track.ExtendedTrackData;
import app.jukebox.track.ParcelableTrack;
import app.player.PlaybackOptions;
import app.player.PlaybackState;

public interface PlayerControls {
    ExtendedTrackData getCurrentTrack();

    void loadTrack(int index, boolean force, String trackSource);

    void setPlaying(boolean flag);

    void restoreState(boolean loadOnStartup, int start, int end, int current, boolean playing, String playbackSource, int resumeTime);

    boolean toggleFlag(boolean flag, boolean isCasting);

    ParcelableTrack getCallbacks();

    boolean setMuted(boolean muted);

    boolean setRepeat(boolean repeat);

    PlaybackState getStatus();

    PlaybackOptions getLoadOptions();

    boolean isBuffering();

    void release();

    void pause();

    ExtendedTrackData getNextTrack();

    boolean hasNext();

    void skipNext();
}
