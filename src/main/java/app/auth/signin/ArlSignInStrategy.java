/*
 * Signs a user in with a stored ArlSignIn by running the gateway authentication chain. The
 * constructor requires all seven collaborators to be non-null and keeps them. Each signIn call
 * builds a fresh ArlTokenSignIn from them and plugs it into a new GatewayAuthChain2 as the user
 * authentication step. It then runs the chain on the given session and copies the chain result
 * into a SignInResult. Nothing but the injected collaborators survives between calls.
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

import com.garlemex.core.auth.ArlSignIn;
import com.garlemex.core.auth.SignInResult;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.OkHttpClient;

public final class ArlSignInStrategy implements SignInStrategy {
    public final LicenseDecryptor licenseDecryptor;
    public final ApiService gatewayApi;
    public final SystemClock2 systemCurrentTimeProvider;
    public final GatewayJsonResultBuilder jsonResultBuilder;
    public final OkHttpClient okHttpClient;
    public final ArlSignIn arlSignIn;
    public final AuthTokenProvider.Factory gatewayAuthTokenProviderFactory;

    public ArlSignInStrategy(ArlSignIn arlSignIn, ApiService apiService, OkHttpClient okHttpClient, AuthTokenProvider.Factory factory, LicenseDecryptor licenseDecryptor, SystemClock2 systemCurrentTimeProvider, GatewayJsonResultBuilder jsonResultBuilder) {
        // The arguments are checked in parameter order. The first null one stops construction with
        // a NullPointerException carrying its name, before any field is assigned.
        if (arlSignIn == null) {
            Intrinsics.throwJavaNpe("arlSignIn");
            throw null;
        }
        if (apiService == null) {
            Intrinsics.throwJavaNpe("gatewayApi");
            throw null;
        }
        if (okHttpClient == null) {
            Intrinsics.throwJavaNpe("okHttpClient");
            throw null;
        }
        if (factory == null) {
            Intrinsics.throwJavaNpe("gatewayAuthTokenProviderFactory");
            throw null;
        }
        if (licenseDecryptor == null) {
            Intrinsics.throwJavaNpe("licenseDecryptor");
            throw null;
        }
        if (systemCurrentTimeProvider == null) {
            Intrinsics.throwJavaNpe("systemCurrentTimeProvider");
            throw null;
        }
        if (jsonResultBuilder == null) {
            Intrinsics.throwJavaNpe("jsonResultBuilder");
            throw null;
        }
        this.arlSignIn = arlSignIn;
        this.gatewayApi = apiService;
        this.okHttpClient = okHttpClient;
        this.gatewayAuthTokenProviderFactory = factory;
        this.licenseDecryptor = licenseDecryptor;
        this.systemCurrentTimeProvider = systemCurrentTimeProvider;
        this.jsonResultBuilder = jsonResultBuilder;
    }

    @Override
    public SignInResult signIn(ApiSession session) throws ApiException, NetworkException {
        if (session == null) {
            Intrinsics.throwJavaNpe("session");
            throw null;
        }
        // The ObjectMapper is passed as null together with mask 8, so ArlTokenSignIn ignores that
        // argument and takes the shared JsonMapper.mapper. With 0 instead of 8, the null mapper
        // would fail its constructor check.
        ArlTokenSignIn userAuthProvider = new ArlTokenSignIn(this.gatewayApi, this.okHttpClient, this.gatewayAuthTokenProviderFactory, null, this.arlSignIn, this.licenseDecryptor, this.systemCurrentTimeProvider, this.jsonResultBuilder, 8);
        // The ARL provider fills the chain's user authentication slot, where GatewaySessionSignIn
        // passes null. The same gateway API, JSON builder, HTTP client and token provider factory
        // go to both objects.
        GatewayAuthChain2 gatewayAuthChain = new GatewayAuthChain2(this.gatewayApi, this.jsonResultBuilder, this.okHttpClient, this.gatewayAuthTokenProviderFactory, userAuthProvider);
        // Nothing here catches exceptions, so anything authenticate throws reaches the caller of
        // signIn directly.
        GatewayAuthChainResult authenticate = gatewayAuthChain.authenticate(session);
        // The four chain result fields are copied across as they are: the session, the user SSO,
        // and the API and user auth JSON.
        return new SignInResult(authenticate.apiSession, authenticate.userSSO, authenticate.apiAuthJson, authenticate.userAuthJson);
    }
}
