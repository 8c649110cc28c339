/*
 * Implements AuthApi by running gateway authentication that always starts from the session held by
 * the SessionStore. signIn loads the stored session, picks a strategy object from the concrete
 * type of the requested sign-in and hands that session to it. refresh loads the same stored
 * session and, when it carries a user session, rebuilds an ArlSignIn from its user id and arl
 * before running GatewayAuthChain2. All collaborators are injected once and reused by every
 * strategy and chain built here, and the single GatewayJsonResultBuilder is created in the
 * constructor from the mapper keys.
 */
package app.auth.gateway;

import api.error.ApiException;
import app.auth.network.NetworkException;
import app.api.url.ApiService;
import app.auth.ApiSession;
import app.auth.network.AuthApi;
import auth.session.SessionStore;
import auth.session.SsoStore;
import app.auth.signin.ArlSignInStrategy;
import app.auth.signin.ArlTokenSignIn;
import app.auth.signin.CredentialsSignInStrategy;
import app.auth.signin.GatewaySessionSignIn;
import app.auth.signin.SignInStrategy;
import app.auth.signin.SsoLicenseSignIn;
import app.license.LicenseClock;
import app.timing.SystemClock2;

import com.garlemex.core.auth.ApiAuthSignIn;
import com.garlemex.core.auth.ArlSignIn;
import com.garlemex.core.auth.CredentialsSignIn;
import com.garlemex.core.auth.OfflineSignIn;
import com.garlemex.core.auth.RefreshResult;
import com.garlemex.core.auth.SignInResult;
import com.garlemex.core.auth.UserSession;
import com.garlemex.core.auth.api.gateway.GatewayAuthMappersKeys;

import okhttp3.OkHttpClient;

import kotlin.NoWhenBranchMatchedException;

import org.jetbrains.annotations.NotNull;

public final class AuthSessionManager implements AuthApi {

    public final ApiService gatewayApi;
    /**
     * Source of the starting session: both signIn and refresh begin by calling loadSession on it.
     */
    public final SessionStore authProviderHelper;
    public final SsoStore ssoProvider;
    public final OkHttpClient okHttpClient;
    public final AuthTokenProvider.Factory tokenProviderFactory;
    public final LicenseDecryptor licenseDecryptor;
    public final LicenseClock licenseExpirationChecker;
    public final SystemClock2 systemTimeProvider;
    public final GatewayAuthMappersKeys mappersKeysGateway;
    public final GatewayJsonResultBuilder jsonResultBuilder;


    public AuthSessionManager(@NotNull ApiService gatewayApi,
                              @NotNull SessionStore authProviderHelper,
                              @NotNull SsoStore ssoProvider,
                              @NotNull OkHttpClient okHttpClient,
                              @NotNull AuthTokenProvider.Factory gatewayAuthTokenProviderFactory,
                              @NotNull LicenseDecryptor licenseDecryptor,
                              @NotNull LicenseClock licenseExpirationChecker,
                              @NotNull SystemClock2 systemCurrentTimeProvider,
                              @NotNull GatewayAuthMappersKeys mappersKeysGateway
    ) {
        this.gatewayApi = gatewayApi;
        this.authProviderHelper = authProviderHelper;
        this.ssoProvider = ssoProvider;
        this.okHttpClient = okHttpClient;
        this.tokenProviderFactory = gatewayAuthTokenProviderFactory;
        this.licenseDecryptor = licenseDecryptor;
        this.licenseExpirationChecker = licenseExpirationChecker;
        this.systemTimeProvider = systemCurrentTimeProvider;
        this.mappersKeysGateway = mappersKeysGateway;
        // Built once from the mapper keys and shared by the credentials, ARL and gateway-session
        // strategies and by every refresh chain.
        this.jsonResultBuilder = new GatewayJsonResultBuilder(this.mappersKeysGateway);
    }


    @NotNull
    public SignInResult signIn(@NotNull app.auth.SignInStrategy signInMethod) throws ApiException, NetworkException {
        // The stored session is loaded before the strategy is picked and passed to whichever
        // strategy runs, so sign-in always starts from what the store holds.
        ApiSession originalApiSession = authProviderHelper.loadSession();

        SignInStrategy signInStrategy;

        // OfflineSignIn is handled without any gateway API or HTTP client, using only the SSO
        // store and the license clock.
        if (signInMethod instanceof OfflineSignIn) {
            signInStrategy = new SsoLicenseSignIn(ssoProvider, licenseExpirationChecker);
        } else if (signInMethod instanceof CredentialsSignIn) {
            signInStrategy = new CredentialsSignInStrategy(
                    (CredentialsSignIn) signInMethod,
                    gatewayApi,
                    okHttpClient,
                    tokenProviderFactory,
                    licenseDecryptor,
                    systemTimeProvider,
                    jsonResultBuilder
            );
        } else if (signInMethod instanceof ArlSignIn) {
            signInStrategy = new ArlSignInStrategy(
                    (ArlSignIn) signInMethod,
                    gatewayApi,
                    okHttpClient,
                    tokenProviderFactory,
                    licenseDecryptor,
                    systemTimeProvider,
                    jsonResultBuilder
            );
        } else if (signInMethod instanceof ApiAuthSignIn) {
            // Nothing is read from the ApiAuthSignIn request itself; this path authenticates
            // against the gateway API alone, with no user credentials.
            signInStrategy = new GatewaySessionSignIn(
                    gatewayApi,
                    okHttpClient,
                    tokenProviderFactory,
                    jsonResultBuilder
            );
        } else {
            // Any other SignInStrategy type fails here instead of being ignored.
            throw new NoWhenBranchMatchedException();
        }

        return signInStrategy.signIn(
                originalApiSession
        );
    }

    @NotNull
    public RefreshResult refresh() throws ApiException, NetworkException {
        ApiSession originalApiSession = authProviderHelper.loadSession();

        ApiService api = this.gatewayApi;
        AuthTokenProvider.Factory gatewayAuthTokenProviderFactory = this.tokenProviderFactory;
        LicenseDecryptor licenseDecryptor = this.licenseDecryptor;
        OkHttpClient okHttpClient = this.okHttpClient;
        SystemClock2 systemCurrentTimeProvider = this.systemTimeProvider;
        GatewayJsonResultBuilder jsonResultBuilder = this.jsonResultBuilder;

        UserAuthProvider responseHandler;

        // With a stored user session the refresh re-runs user sign-in from its user id and arl;
        // without one the handler stays null and the chain stops after the API-level step.
        if (originalApiSession.hasUserSession()) {
            // We recover from a user session
            UserSession userSession = originalApiSession.getUserSession();
            responseHandler = new ArlTokenSignIn(api, okHttpClient, gatewayAuthTokenProviderFactory, null, new ArlSignIn(userSession.userId, userSession.arl), licenseDecryptor, systemCurrentTimeProvider, jsonResultBuilder, 8);
        } else {
            // We are disconnected
            responseHandler = null;
        }

        GatewayAuthChain2 authenticationChain = new GatewayAuthChain2(
                api,
                jsonResultBuilder,
                okHttpClient,
                gatewayAuthTokenProviderFactory,
                responseHandler);
        // The chain may retry once internally when the user step fails with NeedApiAuthError, so
        // this call can make two full passes.
        GatewayAuthChainResult gatewayAuthChainResult = authenticationChain.authenticate(originalApiSession);
        // The chain's userSSO is not carried into RefreshResult, and the user JSON part is null
        // when there was no user session.
        return new RefreshResult(gatewayAuthChainResult.apiSession, gatewayAuthChainResult.apiAuthJson, gatewayAuthChainResult.userAuthJson);
    }

}
