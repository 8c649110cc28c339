/*
 * Function that, given an ApiSession, builds a GatewayCheckTokenCall bound to that session. It
 * creates an AuthTokenProvider that reads only this session, wraps the base ApiService in a
 * GatewayApiDelegate whose copied config carries a ParamsEncryptor backed by that provider, and
 * passes the provider's auth token into the call. SidRefresher invokes it when a session needs its
 * sid refreshed.
 */
package app.auth.gateway;

import app.api.url.ApiService;
import app.api.url.GatewayConfig;
import app.api.url.ParamsEncryptor;
import app.auth.ApiSession;

import com.fasterxml.jackson.databind.ObjectMapper;

import okhttp3.OkHttpClient;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class GatewaySessionFactory extends Lambda<GatewayCheckTokenCall> implements Function1<ApiSession, GatewayCheckTokenCall> {

    public final AuthTokenProvider.Factory authProviderFactory;
    public final ApiService gatewayApi;
    public final ObjectMapper objectMapper;
    public final OkHttpClient okHttpClient;

    public GatewaySessionFactory(
            AuthTokenProvider.Factory authProviderFactory,
            ApiService gatewayApi,
            ObjectMapper objectMapper,
            OkHttpClient okHttpClient
    ) {
        super(1);
        this.authProviderFactory = authProviderFactory;
        this.gatewayApi = gatewayApi;
        this.objectMapper = objectMapper;
        this.okHttpClient = okHttpClient;
    }

    @Override
    public GatewayCheckTokenCall invoke(ApiSession session) {
        // Wrapping the session in a SessionSupplier makes the provider see this one session rather
        // than whatever the store holds.
        AuthTokenProvider gatewayAuthTokenProvider = this.authProviderFactory.create(new SessionSupplier(session));
        // The copied config gets a ParamsEncryptor tied to this session's token provider, while
        // the shared base ApiService is reused unchanged.
        GatewayApiDelegate gatewayApi = new GatewayApiDelegate(
                this.gatewayApi,
                GatewayConfig.copyWithDefaults(
                        this.gatewayApi.getSessionStore(),
                        null,
                        null,
                        null,
                        null,
                        new ParamsEncryptor(
                                new GatewayTokenSource(gatewayAuthTokenProvider)
                        ),
                        15)
        );
        // getAuthToken is called while the call is being built, not when it executes.
        return new GatewayCheckTokenCall(gatewayApi, this.objectMapper, this.okHttpClient, gatewayAuthTokenProvider.getAuthToken());
    }
}
