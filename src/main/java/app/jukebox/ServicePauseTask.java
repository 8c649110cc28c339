/*
 * Runnable that pauses the service's player and then marks its media session inactive, in that
 * order.
 */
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
        service.getPlayer().pause();
        service.mediaSession.setActive(false);
    }
}
