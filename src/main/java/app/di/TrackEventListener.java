package app.di;

import app.jukebox.track.ExtendedTrackData;
import app.playback.status.PlaybackTracker;

import h.c.b.i_2;

public final class TrackEventListener implements PlaybackTracker.Listener {
    /**
     * A null track makes this throw. Otherwise it does nothing.
     */
    public void checkTrack(ExtendedTrackData extendedTrackData) {
        if (extendedTrackData == null) {
            i_2.a("track");
            throw null;
        }
    }
}
