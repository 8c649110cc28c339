/*
 * Receives player events: progress, state and track changes with their previous, current and next
 * tracks, loading toggles, completion, an empty queue, stop and errors.
 */
package app.playback.navigation;

import app.jukebox.TrackOptions;
import app.jukebox.track.ExtendedTrackData;
import app.player.PlaybackOptions;
import androidx.core.util.Pair;

public interface PlayerCallbacks {
    void onProgress(Pair<Long, Integer> progress);

    void onStateChanged(TrackOptions state);

    void onTrackChanged(ExtendedTrackData previousTrack, ExtendedTrackData currentTrack, ExtendedTrackData nextTrack, PlaybackOptions loadOptions, TrackOptions previousOptions);

    void setLoading(boolean flag);

    void onCompleted();

    void onQueueEmpty();

    void onStop();

    void onError();
}
