package app.jukebox;

import com.garlemex.core.jukebox.JukeboxService;

/**
 * Runnable which passes the given id to the service's player.
 */
public class ServiceStartTask implements Runnable {

    public final JukeboxService service;

    public final int id;

    /**
     * Creates new task.
     * @param service service the runnable is created for
     * @param id id passed to the player
     */
    public ServiceStartTask(JukeboxService service, int id) {
        this.service = service;
        this.id = id;
    }

    @Override
    public void run() {
        // ensureRunning is called before start, so the service is brought up first.
        JukeboxService.notifyAudioSessionChanged(service);
        service.getPlayer().setRendererEnabled(id, true);
    }
}
