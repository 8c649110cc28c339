/*
 * Runnable that has the listener release its player and then, only when it was created with
 * isPlaying true and a non-null track, reports change code 14 for that track. The release always
 * happens first.
 */
package app.jukebox;

import app.jukebox.track.ExtendedTrackData;

/**
 * Releases the listener and reports the track when it was playing.
 */
public class CompletionTask implements Runnable {

    public final boolean isPlaying;
    public final PlaybackErrorHandler.PlaybackListener listener;
    public final ExtendedTrackData track;

    public CompletionTask(final PlaybackErrorHandler obj,
                    final boolean isPlayingAux,
                    final PlaybackErrorHandler.PlaybackListener listenerAux,
                    final ExtendedTrackData trackAux) {
        isPlaying = isPlayingAux;
        listener = listenerAux;
        track = trackAux;
    }

    @Override
    public void run() {
        listener.releasePlayer();
        // Both conditions were captured at construction, so the report depends on the state when
        // the task was built, not when it runs.
        if (isPlaying && track != null) {
            listener.onTrackChanged(14, track);
        }
    }
}
