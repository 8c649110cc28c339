/*
 * Runnable that applies a playback state code to the JukeboxService and, only when a current track
 * exists, broadcasts the play-state-changed intent with the state code read after that update.
 */
package app.jukebox;

import app.jukebox.track.ExtendedTrackData;

import com.garlemex.core.jukebox.JukeboxService;

/**
 *
 * Play state changed task.
 *
 */
public class PlayStateChangedTask implements Runnable {

    public final JukeboxService service;

    public final int id;

    public PlayStateChangedTask(final JukeboxService service,
                                 final int id) {
        this.service = service;
        this.id = id;
    }

    @Override
    public void run() {
        service.updatePlaybackState(id);
        final ExtendedTrackData trackInfo = (ExtendedTrackData) service.getCurrentTrack();
        // With no current track the state is still updated, but nothing is broadcast.
        if (trackInfo != null) {
            service.broadcaster.broadcastState(
                    "com.android.music.playstatechanged", trackInfo,
                    service.playbackStateCode, false);
        }
    }
}
