/*
 * Binder-side AuthAidl implementation. Sign-in, logout and refresh calls are forwarded to the
 * delegate that AuthService exposes. setGatewayKeys installs, as auth delegate, the
 * AuthSessionManager whose absence makes AuthRepositoryProvider throw.
 */
package app.auth;

import com.garlemex.core.auth.AuthService;
import com.garlemex.core.auth.RefreshResult;
import com.garlemex.core.auth.SignInResult;
import com.garlemex.core.auth.api.gateway.GatewayAuthMappersKeys;

import app.api.url.ApiFacade;
import app.auth.gateway.AuthSessionManager;
import app.auth.gateway.AuthTokenProvider;
import app.auth.gateway.LicenseDecryptor;
import app.auth.network.HttpClients;
import app.license.LicenseClock;
import app.timing.SystemClock2;
import auth.session.SessionStore;
import auth.session.SsoStore;
import kotlin.jvm.internal.Intrinsics;

/**
 * Binder stub that forwards the AuthAidl calls to the AuthService.
 */
public final class AuthServiceAdapter extends AuthAidl.AuthAidlStub {
    public final AuthService authService;

    public AuthServiceAdapter(AuthService service) {
        super();
        authService = service;
    }

    @Override
    public AidlResult<SignInResult> signIn(SignInStrategy signInMethod) {
        return AuthService.getDelegate(authService).signIn(signInMethod);
    }

    @Override
    public void logout() {
        AuthService.getDelegate(authService).logout();
    }

    @Override
    public AidlResult<RefreshResult> invalidateAndRefreshSession(ApiSession apiSession) {
        // A null session raises NullPointerException before the delegate is reached.
        if (apiSession == null) {
            Intrinsics.throwJavaNpe("apiSession");
            throw null;
        }
        return AuthService.getDelegate(authService).invalidateAndRefreshSession(apiSession);
    }

    @Override
    public void setGatewayKeys(GatewayAuthMappersKeys gatewayAuthMappersKeys) {
        if (gatewayAuthMappersKeys == null) {
            Intrinsics.throwJavaNpe("gatewayAuthMappersKeys");
            throw null;
        }
        // Only a call made while no delegate is installed takes effect; keys passed later are
        // ignored while a delegate exists.
        if (AuthService.getAuthDelegate(authService) != null) {
            return;
        }
        // The manager gets the ApiFacade api service, the session and SSO stores, the shared
        // HttpClients.client, a token provider factory bound to this service, a LicenseDecryptor,
        // a LicenseClock and the keys. The sign-out function is invoked twice: once for
        // LicenseClock and once for the manager itself.
        AuthService.setAuthDelegate(authService,
                new AuthSessionManager(ApiFacade.getApiService(), (SessionStore) AuthService.getSignInSubject(authService).invoke(),
                (SsoStore) AuthService.getRefreshSubject(authService).invoke(), HttpClients.client, new AuthTokenProvider.Factory(authService), new LicenseDecryptor(),
                new LicenseClock((SystemClock2) AuthService.getSignOutSubject(authService).invoke()), (SystemClock2) AuthService.getSignOutSubject(authService).invoke(), gatewayAuthMappersKeys));
    }
}
