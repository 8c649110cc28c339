/*
 * Signs in with the gateway alone, for a session that needs no separate user credentials. The
 * constructor requires its four collaborators to be non-null. Each signIn builds a new
 * GatewayAuthChain2 without a user authentication provider, runs it on the session and copies its
 * result into a SignInResult.
 */
package app.auth.signin;

import api.error.ApiException;
import app.auth.network.NetworkException;
import app.api.url.ApiService;
import app.auth.ApiSession;
import app.auth.gateway.AuthTokenProvider;
import app.auth.gateway.GatewayAuthChain2;
import app.auth.gateway.GatewayAuthChainResult;
import app.auth.gateway.GatewayJsonResultBuilder;

import com.garlemex.core.auth.SignInResult;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.OkHttpClient;

public final class GatewaySessionSignIn implements SignInStrategy {
    public final GatewayJsonResultBuilder jsonResultBuilder;
    public final AuthTokenProvider.Factory gatewayAuthTokenProviderFactory;
    public final OkHttpClient okHttpClient;
    public final ApiService gatewayApi;

    public GatewaySessionSignIn(ApiService gatewayApi, OkHttpClient okHttpClient, AuthTokenProvider.Factory gatewayAuthTokenProviderFactory, GatewayJsonResultBuilder jsonResultBuilder) {
        // The first null argument, taken in parameter order, raises a NullPointerException naming
        // it. Fields are assigned only after all four checks pass.
        if (gatewayApi == null) {
            Intrinsics.throwJavaNpe("gatewayApi");
            throw null;
        }
        if (okHttpClient == null) {
            Intrinsics.throwJavaNpe("okHttpClient");
            throw null;
        }
        if (gatewayAuthTokenProviderFactory == null) {
            Intrinsics.throwJavaNpe("gatewayAuthTokenProviderFactory");
            throw null;
        }
        if (jsonResultBuilder == null) {
            Intrinsics.throwJavaNpe("jsonResultBuilder");
            throw null;
        }
        this.gatewayApi = gatewayApi;
        this.okHttpClient = okHttpClient;
        this.gatewayAuthTokenProviderFactory = gatewayAuthTokenProviderFactory;
        this.jsonResultBuilder = jsonResultBuilder;
    }

    @Override
    public SignInResult signIn(ApiSession session) throws ApiException, NetworkException {
        if (session == null) {
            Intrinsics.throwJavaNpe("session");
            throw null;
        }
        // Passes null where the ARL and credentials strategies pass their user authentication
        // provider. The chain is therefore built with no UserAuthProvider.
        GatewayAuthChain2 gatewayAuthChain = new GatewayAuthChain2(this.gatewayApi, this.jsonResultBuilder, this.okHttpClient, this.gatewayAuthTokenProviderFactory, null);
        // Nothing is caught, so any failure from authenticate reaches the caller.
        GatewayAuthChainResult authenticate = gatewayAuthChain.authenticate(session);
        // The chain result fields are copied one to one into the sign-in result.
        return new SignInResult(authenticate.apiSession, authenticate.userSSO, authenticate.apiAuthJson, authenticate.userAuthJson);
    }
}
