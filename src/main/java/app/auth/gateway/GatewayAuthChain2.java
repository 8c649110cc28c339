/*
 * Runs one gateway authentication pass: the API-level step, then a sid refresh when the session
 * needs it, then an optional user step. Without a UserAuthProvider the result holds only the
 * session and the API auth JSON. With one, its answer becomes a UserSession attached to the
 * session copy plus a UserSSO, and a NeedApiAuthError from it reruns the whole chain once on a
 * cleaned copy of the original session marked NEED_REFRESH.
 */
package app.auth.gateway;

import app.api.url.ApiService;
import app.auth.ApiSession;
import app.auth.SessionState;

import com.garlemex.core.auth.UserSSO;
import com.garlemex.core.auth.UserSession;

import api.error.ApiException;
import api.error.NeedApiAuthError;
import app.auth.network.NetworkException;

import okhttp3.OkHttpClient;

import org.jetbrains.annotations.NotNull;

public final class GatewayAuthChain2 {
    public final GatewayAuthChain authStep;
    public final SidRefresher sidRefresher;
    public final UserAuthProvider responseHandler;

    public GatewayAuthChain2(ApiService gatewayApi,
                             GatewayJsonResultBuilder jsonResultBuilder,
                             OkHttpClient okHttpClient,
                             AuthTokenProvider.Factory gatewayAuthTokenProviderFactory,
                             UserAuthProvider responseHandler
    ) {
        // Mask 8 flags the null fourth argument, so SidRefresher falls back
        // to JsonMapper.mapper.
        GatewayAuthChain gatewayAuthChain = new GatewayAuthChain(gatewayApi, jsonResultBuilder, okHttpClient);
        SidRefresher sidRefresher = new SidRefresher(gatewayApi, okHttpClient, gatewayAuthTokenProviderFactory, null, 8);

        this.authStep = gatewayAuthChain;
        this.sidRefresher = sidRefresher;
        this.responseHandler = responseHandler;
    }

    @NotNull
    public final GatewayAuthChainResult authenticate(@NotNull ApiSession originalApiSession) throws ApiException, NetworkException {
        // Starting at 0 allows exactly one retry.
        return this.authenticateWithRetry(originalApiSession, 0);

    }

    @NotNull
    public final GatewayAuthChainResult authenticateWithRetry(ApiSession originalApiSession, int retryCount) throws ApiException, NetworkException {

        UserAuthResult userResponse;

        // The API step always takes the session passed in, so a retry restarts from the cleaned
        // copy, not from what the failed attempt produced.
        GatewayAuthChain.Result authResult = this.authStep.authenticate(originalApiSession);
        // This possibly refreshed session, not the one inside authResult, goes to the user step
        // and into the result.
        ApiSession apiSession = this.sidRefresher.refreshSidIfNeeded(authResult.getApiSession());


        UserAuthProvider userAuthProvider = this.responseHandler;
        if (userAuthProvider == null) {
            // The sign in was an API Auth-only.
            return new GatewayAuthChainResult(apiSession, null, authResult.getJsonApiAuthResult(), null);
        } else {

            try {
                userResponse = userAuthProvider.authenticate(apiSession);
            } catch (ApiException apiException) {
                // check if we can do another try
                boolean isLastAttempt = retryCount >= 1;

                // Example: a NeedApiAuthError at retryCount 0 retries with 1; another one at 1, or
                // any other ApiException at any count, is rethrown.
                if (apiException.apiError instanceof NeedApiAuthError && !isLastAttempt) {
                    // We come here because we tried to authenticate on the API but our API Session were deprecated.
                    // So we retry by cleaning this API Session
                    return authenticateWithRetry(
                            ApiSession.copy(
                                    originalApiSession,
                                    "",
                                    null,
                                    SessionState.NEED_REFRESH,
                                    null,
                                    10),
                            retryCount + 1
                    );
                } else {
                    throw apiException;
                }
            }


            // userId and arl feed both objects; license goes only to UserSession, blogName and
            // email only to UserSSO.
            UserSession userSession = new UserSession(
                    userResponse.userId,
                    userResponse.arl,
                    userResponse.license);
            UserSSO userSSO = new UserSSO(
                    userResponse.userId,
                    userResponse.blogName,
                    userResponse.email,
                    userResponse.arl
            );

            // The user session is attached to the refreshed session, so any sid refresh done above
            // is kept.
            ApiSession userApiSession = ApiSession.copy(apiSession, null, null, null, userSession, 7);
            return new GatewayAuthChainResult(userApiSession, userSSO, authResult.getJsonApiAuthResult(), userResponse.gatewayJsonUserAuthResult);
        }
    }

}
