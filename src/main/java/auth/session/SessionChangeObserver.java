/*
 * ContentObserver that, on every change notification delivered through the given handler, loads
 * the current session from the store and passes it to the saver callback, whatever uri or
 * selfChange value was reported.
 */
package auth.session;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

import app.auth.ApiSession;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Reloads the session when the session provider reports a change, and hands it to the saver.
 */
public final class SessionChangeObserver extends ContentObserver {
    private final SessionStore store;
    private final Function1<ApiSession, Unit> sessionSaver;

    public SessionChangeObserver(SessionStore store, Function1<ApiSession, Unit> sessionSaver, Handler handler) {
        super(handler);
        this.store = store;
        this.sessionSaver = sessionSaver;
    }

    @Override
    public void onChange(boolean selfChange) {
        // Forwards the one-argument callback to the two-argument one so both entry points run the
        // same reload.
        onChange(selfChange, null);
    }

    @Override
    public void onChange(boolean selfChange, Uri uri) {
        sessionSaver.invoke(store.loadSession());
    }
}
