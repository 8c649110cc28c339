/*
 * Lazy value whose create method returns the JukeboxService's player, fetched at the moment create
 * is called.
 */
package app.jukebox;

import app.functional.LazyValue;

import com.garlemex.core.jukebox.JukeboxService;

/**
 * Lazily provides the service's player.
 */
public class ServiceSessionProvider extends LazyValue {

    public final JukeboxService service;

    public ServiceSessionProvider(final JukeboxService service) {
        this.service = service;
    }

    @Override
    public Object create() {
        return service.getPlayer();
    }
}
