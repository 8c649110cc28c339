/*
 * Performs the user authentication step of a credentials sign-in. The constructor resolves the
 * ObjectMapper from the defaults mask and null-checks every collaborator. It builds a
 * CredentialsSessionMapper that turns a session into a UserKeyDecryptionProvider, and a
 * CredentialsUserInfoFunction that combines a UserAuthCredentialsConfig with that provider into a
 * UserAuthCredentialsCall. authenticate pairs the session sid with the stored email and password,
 * runs both functions on the session and executes the call.
 */
package app.auth.signin;

import api.error.ApiException;
import app.auth.network.NetworkException;
import app.api.url.ApiService;
import app.api.url.UserKeyDecryptionProvider;
import app.auth.ApiSession;
import app.auth.JsonMapper;
import app.auth.gateway.AuthTokenProvider;
import app.auth.gateway.GatewayJsonResultBuilder;
import app.auth.gateway.LicenseDecryptor;
import app.auth.gateway.UserAuthCredentialsCall;
import app.auth.gateway.UserAuthCredentialsConfig;
import app.auth.gateway.UserAuthProvider;
import app.auth.gateway.UserAuthResult;
import app.timing.SystemClock2;

import com.garlemex.core.auth.CredentialsSignIn;
import com.fasterxml.jackson.databind.ObjectMapper;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.OkHttpClient;

public final class CredentialsTokenSignIn implements UserAuthProvider {
    public final Function2<UserAuthCredentialsConfig, UserKeyDecryptionProvider, UserAuthCredentialsCall> configFunction;
    public final CredentialsSignIn credentialsSignIn;
    public final Function1<ApiSession, UserKeyDecryptionProvider> tokenFunction;

    /**
     * Only the bit with value 8 of defaultsMask is read. When it is set, the objectMapper argument
     * is discarded even if it is non-null.
     */
    public CredentialsTokenSignIn(ApiService apiService, OkHttpClient okHttpClient, AuthTokenProvider.Factory factory, ObjectMapper objectMapper, CredentialsSignIn credentialsSignIn2, LicenseDecryptor licenseDecryptor, SystemClock2 systemCurrentTimeProvider, GatewayJsonResultBuilder jsonResultBuilder, int defaultsMask) {
        ObjectMapper mapper;
        // bit 8 of the mask selects the shared default object mapper
        if ((defaultsMask & 8) != 0) {
            mapper = JsonMapper.mapper;
            Intrinsics.checkExpressionValueIsNotNull(mapper, "OBJECT_MAPPER");
        } else {
            mapper = objectMapper;
        }
        // Checks run in a fixed order, and the first null stops construction. If JsonMapper.mapper
        // was chosen and is null, checkExpressionValueIsNotNull above has already failed before
        // these checks.
        if (apiService == null) {
            Intrinsics.throwJavaNpe("gatewayApi");
            throw null;
        } else if (okHttpClient == null) {
            Intrinsics.throwJavaNpe("okHttpClient");
            throw null;
        } else if (factory == null) {
            Intrinsics.throwJavaNpe("gatewayAuthTokenProviderFactory");
            throw null;
        } else if (mapper == null) {
            Intrinsics.throwJavaNpe("objectMapper");
            throw null;
        } else if (credentialsSignIn2 == null) {
            Intrinsics.throwJavaNpe("credentialsSignIn");
            throw null;
        } else if (licenseDecryptor == null) {
            Intrinsics.throwJavaNpe("licenseDecryptor");
            throw null;
        } else if (systemCurrentTimeProvider == null) {
            Intrinsics.throwJavaNpe("systemCurrentTimeProvider");
            throw null;
        } else if (jsonResultBuilder != null) {
            // Both functions are built once per instance. The token provider factory goes only to
            // the session mapper, and the other collaborators only to the user info function.
            CredentialsSessionMapper credentialsSessionMapper = new CredentialsSessionMapper(factory);
            CredentialsUserInfoFunction credentialsUserInfoFunction = new CredentialsUserInfoFunction(apiService, mapper, okHttpClient, systemCurrentTimeProvider, licenseDecryptor, jsonResultBuilder);
            this.tokenFunction = credentialsSessionMapper;
            this.credentialsSignIn = credentialsSignIn2;
            this.configFunction = credentialsUserInfoFunction;
        } else {
            Intrinsics.throwJavaNpe("jsonResultBuilder");
            throw null;
        }
    }

    @Override
    public UserAuthResult authenticate(ApiSession session) throws ApiException, NetworkException {
        if (session != null) {
            // The sid comes from the session on each call, while email and password come from the
            // CredentialsSignIn fixed at construction. So one instance always signs in the same
            // account.
            UserAuthCredentialsConfig userAuthCredentialsConfig = new UserAuthCredentialsConfig(session.sid, this.credentialsSignIn.email, this.credentialsSignIn.password);
            // The config is built before the token function runs.
            return this.configFunction.invoke(userAuthCredentialsConfig, this.tokenFunction.invoke(session)).execute();
        }
        // A null session fails with a NullPointerException labelled checkTokenApiSession rather
        // than session.
        Intrinsics.throwJavaNpe("checkTokenApiSession");
        throw null;
    }
}
