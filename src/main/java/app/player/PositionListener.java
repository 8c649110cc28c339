package app.player;

import app.jukebox.track.ExtendedTrackData;

/**
 * Listener for playback position updates of a {@link PlaybackController}.
 */
public interface PositionListener {

    /**
     * Event sent from the player to notify listener about the tracks playback progress.
     *
     * @param id {@code int} track indicator
     * @param positionInMs {@code long} current playback position in miliseconds
     */
    void onPositionUpdate(int id, int firstNote, ExtendedTrackData track, long positionInMs);
}
