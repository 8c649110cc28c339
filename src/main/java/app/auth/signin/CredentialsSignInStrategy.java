/*
 * Signs a user in with stored email and password credentials by running the gateway authentication
 * chain. The constructor requires all seven collaborators to be non-null and keeps them. Each
 * signIn call builds a fresh CredentialsTokenSignIn and makes it the user authentication step of a
 * new GatewayAuthChain2. It then runs the chain on the session and copies the chain result into a
 * SignInResult. Only the injected collaborators persist between calls.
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
import app.auth.gateway.LicenseDecryptor;
import app.timing.SystemClock2;

import com.garlemex.core.auth.CredentialsSignIn;
import com.garlemex.core.auth.SignInResult;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.OkHttpClient;

public final class CredentialsSignInStrategy implements SignInStrategy {
    public final LicenseDecryptor licenseDecryptor;
    public final SystemClock2 systemCurrentTimeProvider;
    public final GatewayJsonResultBuilder jsonResultBuilder;
    public final OkHttpClient okHttpClient;
    public final CredentialsSignIn credentialsSignIn;
    public final ApiService gatewayApi;
    public final AuthTokenProvider.Factory gatewayAuthTokenProviderFactory;

    public CredentialsSignInStrategy(CredentialsSignIn credentialsSignIn2, ApiService apiService, OkHttpClient okHttpClient2, AuthTokenProvider.Factory factory, LicenseDecryptor licenseDecryptor2, SystemClock2 systemCurrentTimeProvider2, GatewayJsonResultBuilder jsonResultBuilder2) {
        // The checks follow parameter order, and a null credentials argument is reported as
        // credentials. Fields are assigned only inside the final branch, so a failing check leaves
        // no partial state.
        if (credentialsSignIn2 == null) {
            Intrinsics.throwJavaNpe("credentials");
            throw null;
        }
        if (apiService == null) {
            Intrinsics.throwJavaNpe("gatewayApi");
            throw null;
        }
        if (okHttpClient2 == null) {
            Intrinsics.throwJavaNpe("okHttpClient");
            throw null;
        }
        if (factory == null) {
            Intrinsics.throwJavaNpe("gatewayAuthTokenProviderFactory");
            throw null;
        }
        if (licenseDecryptor2 == null) {
            Intrinsics.throwJavaNpe("licenseDecryptor");
            throw null;
        }
        if (systemCurrentTimeProvider2 == null) {
            Intrinsics.throwJavaNpe("systemCurrentTimeProvider");
            throw null;
        }
        // The last check is inverted: success assigns everything and returns early, and only a
        // null jsonResultBuilder falls through to the throw below.
        if (jsonResultBuilder2 != null) {
            this.credentialsSignIn = credentialsSignIn2;
            this.gatewayApi = apiService;
            this.okHttpClient = okHttpClient2;
            this.gatewayAuthTokenProviderFactory = factory;
            this.licenseDecryptor = licenseDecryptor2;
            this.systemCurrentTimeProvider = systemCurrentTimeProvider2;
            this.jsonResultBuilder = jsonResultBuilder2;
            return;
        }
        Intrinsics.throwJavaNpe("jsonResultBuilder");
        throw null;
    }

    @Override
    public SignInResult signIn(ApiSession session) throws ApiException, NetworkException {
        if (session == null) {
            Intrinsics.throwJavaNpe("session");
            throw null;
        }
        // A null ObjectMapper plus mask 8 makes CredentialsTokenSignIn use the shared
        // JsonMapper.mapper. Without that bit, the null would fail its constructor check.
        CredentialsTokenSignIn userAuthProvider = new CredentialsTokenSignIn(this.gatewayApi, this.okHttpClient, this.gatewayAuthTokenProviderFactory, null, this.credentialsSignIn, this.licenseDecryptor, this.systemCurrentTimeProvider, this.jsonResultBuilder, 8);
        // The credentials provider fills the chain's user authentication slot, where
        // GatewaySessionSignIn passes null.
        GatewayAuthChain2 gatewayAuthChain = new GatewayAuthChain2(this.gatewayApi, this.jsonResultBuilder, this.okHttpClient, this.gatewayAuthTokenProviderFactory, userAuthProvider);
        // No exception is caught here, so any failure from authenticate reaches the caller of
        // signIn.
        GatewayAuthChainResult authenticate = gatewayAuthChain.authenticate(session);
        // The chain result fields are copied over one to one: session, user SSO, API auth JSON and
        // user auth JSON.
        return new SignInResult(authenticate.apiSession, authenticate.userSSO, authenticate.apiAuthJson, authenticate.userAuthJson);
    }
}
