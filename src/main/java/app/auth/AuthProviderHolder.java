/*
 * Function0 that calls SessionStore.getInstance with the held AuthService each time it is invoked.
 * The holder stores only that service and caches no store itself.
 */
package app.auth;

import com.garlemex.core.auth.AuthService;

import auth.session.SessionStore;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Lazily load the auth data store.
 */
final public class AuthProviderHolder extends Lambda<SessionStore> implements Function0<SessionStore> {
    public final AuthService authService;

    public AuthProviderHolder(AuthService service) {
        super(0);
        this.authService = service;
    }

    @Override
    public SessionStore invoke() {
        return SessionStore.getInstance(authService);
    }
}
