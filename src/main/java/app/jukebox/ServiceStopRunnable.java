package app.jukebox;

import com.garlemex.core.jukebox.JukeboxService;

/**
 * Enriched runnable,
 *          which once executed, stops jukebox service.
 */
public class ServiceStopRunnable implements Runnable {

	public final JukeboxService service;

	/**
	 * @param service
	 *            service the runnable is created for
	 */
	public ServiceStopRunnable(final JukeboxService service) {
		this.service = service;
	}

	@Override
	public void run() {
		// When stop returns false, the play state is notified with code 12 instead.
		if (!service.getPlayer().stop()) {
			service.updatePlaybackState(12);
		}
	}
}
