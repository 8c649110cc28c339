package app.jukebox;

import com.garlemex.core.jukebox.JukeboxService;

/**
 * Pause task for jukebox service.
 */
public class ServicePauseTask implements Runnable {

    public final JukeboxService service;

    public ServicePauseTask(final JukeboxService service) {
        this.service = service;
    }

    @Override
    public void run() {
        JukeboxService.getPlayer(service).pause();
        // Also deactivates the media session after pausing, unlike ServicePauseRunnable.
        JukeboxService.getMediaSession(service).setActive(false);
    }
}
