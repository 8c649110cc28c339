/*
 * Holds a JukeboxService reference as a JukeboxCallback; this class declares no methods of its
 * own.
 */
package app.jukebox;

import c.c.a.j.download.JukeboxCallback;

import com.garlemex.core.jukebox.JukeboxService;

public class ServiceAdapter implements JukeboxCallback {

    public final JukeboxService service;

    public ServiceAdapter(final JukeboxService service) {
        this.service = service;
    }
}
