/*
 * Function0 that returns SsoStore.getInstance for the held AuthService each time it is invoked.
 */
package app.auth;

import com.garlemex.core.auth.AuthService;

import auth.session.SsoStore;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final public class SessionStorageProvider extends Lambda<SsoStore> implements Function0<SsoStore> {
    public final AuthService authService;

    public SessionStorageProvider(AuthService service) {
        super(0);
        this.authService = service;
    }

    @Override
    public SsoStore invoke() {
        return SsoStore.getInstance(authService);
    }
}
