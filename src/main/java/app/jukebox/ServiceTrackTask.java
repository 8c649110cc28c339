package app.jukebox;

import app.jukebox.track.ExtendedTrackData;

import com.garlemex.core.jukebox.JukeboxService;

/**
 * Handles track related commands.
 */
public class ServiceTrackTask implements Runnable {

    /**
     * Carries one change code and its track to the service.
     */
    public final JukeboxService service;
    public final int id;
    public final ExtendedTrackData trackInfo;

    /**
     * Constructor.
     *
     * @param service  jukebox service.
     * @param trackId  code of the change.
     * @param trackUri track.
     */
    public ServiceTrackTask(final JukeboxService service,
                             final int trackId,
                             final ExtendedTrackData trackUri) {
        this.service = service;
        this.id = trackId;
        this.trackInfo = trackUri;
    }

    @Override
    public void run() {
        // The change is dispatched before the play state is notified, and both use the same code.
        service.dispatchRemoteMessage(id, trackInfo);
        service.updatePlaybackState(id);
    }
}
