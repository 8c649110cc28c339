/*
 * Refreshes a session's sid only when the session reports needsRefresh, otherwise returning it
 * unchanged. The refresh goes through a GatewaySessionFactory that builds a token check call for
 * that session, and the result of executing it is copied into a new session marked VALID.
 */
package app.auth.gateway;

import app.api.url.ApiService;
import app.auth.ApiSession;
import app.auth.JsonMapper;
import app.auth.Logger;
import app.auth.SessionState;
import api.error.ApiException;
import app.auth.network.NetworkException;

import com.fasterxml.jackson.databind.ObjectMapper;

import okhttp3.OkHttpClient;

import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

public final class SidRefresher {

    public final Function1<ApiSession, GatewayCheckTokenCall> refreshStep;

    public SidRefresher(
            ApiService gatewayApi,
            OkHttpClient okHttpClient,
            AuthTokenProvider.Factory gatewayAuthTokenProviderFactory,
            ObjectMapper objectMapper,
            int defaultsMask
    ) {
        // bit 8 of the mask means the object mapper was left out
        if ((defaultsMask & 8) != 0) {
            // When the bit is set, JsonMapper.mapper replaces whatever mapper was passed, even a
            // non-null one.
            objectMapper = JsonMapper.mapper;
        }
        GatewaySessionFactory sessionFactory = new GatewaySessionFactory(gatewayAuthTokenProviderFactory, gatewayApi, objectMapper, okHttpClient);
        this.refreshStep = sessionFactory;
    }

    @NotNull
    public final ApiSession refreshSidIfNeeded(@NotNull ApiSession originalApiSession) throws ApiException, NetworkException {
        // A session that does not need refresh causes no network call.
        if (!originalApiSession.needsRefresh()) {
            Logger.info("GatewayAuthChain", "sid refresh not needed, skipping it");
            return originalApiSession;
        } else {
            Logger.info("GatewayAuthChain", "sid expired, requesting");
            GatewayCheckTokenCall sessionBuilder = this.refreshStep.invoke(originalApiSession);
            // execute runs before the copy, so if it throws ApiException or NetworkException no
            // refreshed session is produced and the error reaches the caller.
            return ApiSession.copy(originalApiSession, null, sessionBuilder.execute(), SessionState.VALID, null, 9);
        }
    }
}
