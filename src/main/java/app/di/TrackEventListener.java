/*
 * PlaybackTracker listener whose checkTrack throws a NullPointerException for a null track and
 * otherwise does nothing.
 */
package app.di;

import app.jukebox.track.ExtendedTrackData;
import app.playback.status.PlaybackTracker;

import kotlin.jvm.internal.Intrinsics;

public final class TrackEventListener implements PlaybackTracker.Listener {
    public void checkTrack(ExtendedTrackData extendedTrackData) {
        if (extendedTrackData == null) {
            Intrinsics.throwJavaNpe("track");
            throw null;
        }
    }
}
