package app.jukebox;

import com.garlemex.core.jukebox.JukeboxService;

/**
 * Enriched runnable, which once executed, pauses jukebox service.
 */
public class ServicePauseRunnable implements Runnable {

	public final JukeboxService service;

	/**
	 * @param service
	 *            service the runnable is created for
	 */
	public ServicePauseRunnable(final JukeboxService service) {
		this.service = service;
	}

	@Override
	public void run() {
		// Pauses only. Unlike ServicePauseTask, the media session stays active.
		service.getPlayer().pause();
	}
}
