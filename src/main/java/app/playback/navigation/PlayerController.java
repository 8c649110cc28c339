/*
 * Combines player controls and callbacks, adding notices for enqueued tracks and queue changes.
 */
package app.playback.navigation;

import app.jukebox.track.TrackData;

public interface PlayerController extends PlayerControls, PlayerCallbacks {
    void onTrackEnqueued(TrackData track);

    void onQueueChanged();
}
