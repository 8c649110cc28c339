/*
 * Holds a JukeboxService reference as a queue listener; this class declares no methods of its own.
 */
package app.jukebox;

import app.playback.provider.QueueObserver;

import com.garlemex.core.jukebox.JukeboxService;

public class ServiceListenerAdapter implements QueueObserver.QueueListener {

    public final JukeboxService service;

    public ServiceListenerAdapter(final JukeboxService service) {
        this.service = service;
    }
}
