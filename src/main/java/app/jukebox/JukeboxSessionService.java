/*
 * Exposes the session token and the service of a PlayerContext by casting its base context to
 * JukeboxService. The base passed in must therefore be that service, or both getters throw
 * ClassCastException.
 */
package app.jukebox;

import android.app.Service;
import android.content.Context;
import android.support.v4.media.session.MediaSessionCompat;

import app.notify.inject.PlayerContext;

import com.garlemex.core.jukebox.JukeboxService;

public class JukeboxSessionService extends PlayerContext {
    public JukeboxSessionService(JukeboxService service, Context base) {
        super(base);
    }

    @Override
    public MediaSessionCompat.Token getSessionToken() {
        return ((JukeboxService) getBaseContext()).getSessionToken();
    }

    @Override
    public Service getService() {
        return (JukeboxService) getBaseContext();
    }
}
