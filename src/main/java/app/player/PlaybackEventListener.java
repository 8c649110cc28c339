package app.player;

import app.jukebox.track.ExtendedTrackData;

/**
 * Event listener for receiving playback state and status changes, namely;
 *
 * <ul>
 *     <li>playback start</li>
 *     <li>volume change</li>
 *     <li>position change</li>
 *     <li>onError</li>
 * </ul>
 *
 */
public interface PlaybackEventListener {

    void onStarted(ExtendedTrackData track);

    void onVolumeChanged(ExtendedTrackData track, float volume);

    void onPositionChanged(ExtendedTrackData track, long positionInMs);

    /**
     * rethrow tells the receiver whether the exception is to be rethrown. Positions passed to
     * onPositionChanged are in milliseconds.
     */
    void onError(ExtendedTrackData track, Exception ex, boolean rethrow);
}
