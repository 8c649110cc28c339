package app.notify.inject;

import android.app.Service;
import android.content.Context;
import android.content.ContextWrapper;
import android.support.v4.media.session.MediaSessionCompat;

import b.g.a.g_2;

public abstract class PlayerContext extends ContextWrapper {
    public static final String TAG = "";

    public PlayerContext(final Context base) {
        super(base);
    }

    public abstract MediaSessionCompat.Token getSessionToken();

    public Service getService() { return null; }

    public g_2 createBuilder() { return new g_2(getBaseContext(), null); }
}
