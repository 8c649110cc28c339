/*
 * Runnable that asks the JukeboxService's player, fetched through the controller at run time, to
 * queue sources for its two tracks with the given playback options. The constructor only stores
 * its arguments; all the work happens in run.
 */
package app.jukebox;

import app.player.PlaybackOptions;
import app.jukebox.track.ExtendedTrackData;

import com.garlemex.core.jukebox.JukeboxService;

/**
 * Hands a track change over to the service's player.
 */
public class PostTrackChangeTask implements Runnable {

    public final JukeboxServiceController controller;

    public final ExtendedTrackData oldTrack;

    public final ExtendedTrackData newTrack;

    public final PlaybackOptions options;

    public PostTrackChangeTask(
            final JukeboxServiceController controller,
            final ExtendedTrackData oldTrack,
            final ExtendedTrackData newTrack,
            final PlaybackOptions options) {
        this.controller = controller;
        this.oldTrack = oldTrack;
        this.newTrack = newTrack;
        this.options = options;
    }

    @Override
    public void run() {
        // The player is looked up only when the task runs, not when it is created.
        controller.service.getPlayer().queueSourcesWithConfig(oldTrack, newTrack, options);
    }
}
