/*
 * Builds a new AuthAidlDelegate on each invoke. It uses the session and SSO stores produced by
 * AuthService's functions and an AuthOrchestrator around the current auth delegate.
 */
package app.auth;

import com.garlemex.core.auth.AuthService;

import app.auth.network.AuthApi;
import auth.session.SessionStore;
import auth.session.SsoStore;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Build the AuthAidlDelegate once the api is initialized.
 */
public final class AuthRepositoryProvider extends Lambda<AuthAidlDelegate> implements Function0<AuthAidlDelegate> {
    public final AuthService authService;

    public AuthRepositoryProvider(AuthService service) {
        super(0);
        this.authService = service;
    }

    @Override
    public AuthAidlDelegate invoke() {
        AuthApi api = AuthService.getAuthDelegate(authService);
        // AuthServiceAdapter.setGatewayKeys is the shown code that sets the auth delegate;
        // invoking before a delegate exists throws IllegalStateException.
        if (api == null) {
            throw new IllegalStateException("You must initialize the api before calling an action");
        }
        return new AuthAidlDelegate((SessionStore) AuthService.getSignInSubject(authService).invoke(), (SsoStore) AuthService.getRefreshSubject(authService).invoke(), new AuthOrchestrator(api));
    }
}
