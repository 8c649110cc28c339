/*
 * Performs the user authentication step of an ARL sign-in. The constructor resolves the
 * ObjectMapper from the defaults mask and null-checks every collaborator. It then builds two
 * functions: an ArlSessionMapper that turns a session into a UserKeyDecryptionProvider, and an
 * ArlUserInfoFunction that combines a UserAuthArlConfig with that provider into a
 * GatewayUserAuthArlCall. authenticate builds the config, runs both functions on the session and
 * executes the resulting call.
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
import app.auth.gateway.GatewayUserAuthArlCall;
import app.auth.gateway.LicenseDecryptor;
import app.auth.gateway.UserAuthArlConfig;
import app.auth.gateway.UserAuthProvider;
import app.auth.gateway.UserAuthResult;
import app.timing.SystemClock2;

import com.garlemex.core.auth.ArlSignIn;
import com.fasterxml.jackson.databind.ObjectMapper;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.OkHttpClient;

public final class ArlTokenSignIn implements UserAuthProvider {
    public final Function2<UserAuthArlConfig, UserKeyDecryptionProvider, GatewayUserAuthArlCall> configFunction;
    public final Function1<ApiSession, UserKeyDecryptionProvider> tokenFunction;
    public final ArlSignIn arlSignIn;

    /**
     * Only the bit with value 8 of defaultsMask is read. When it is set, the objectMapper argument
     * is ignored even if it is non-null.
     */
    public ArlTokenSignIn(ApiService apiService, OkHttpClient okHttpClient, AuthTokenProvider.Factory factory, ObjectMapper objectMapper, ArlSignIn arlSignIn2, LicenseDecryptor licenseDecryptor, SystemClock2 systemCurrentTimeProvider, GatewayJsonResultBuilder jsonResultBuilder, int defaultsMask) {
        ObjectMapper mapper;
        // bit 8 of the mask selects the shared default object mapper
        if ((defaultsMask & 8) != 0) {
            mapper = JsonMapper.mapper;
            Intrinsics.checkExpressionValueIsNotNull(mapper, "OBJECT_MAPPER");
        } else {
            mapper = objectMapper;
        }
        // A null from JsonMapper.mapper is already rejected by checkExpressionValueIsNotNull
        // above. So a null mapper only reaches the check below when the bit is clear and null was
        // passed in.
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
        } else if (arlSignIn2 == null) {
            Intrinsics.throwJavaNpe("arlSignIn");
            throw null;
        } else if (licenseDecryptor == null) {
            Intrinsics.throwJavaNpe("licenseDecryptor");
            throw null;
        } else if (systemCurrentTimeProvider == null) {
            Intrinsics.throwJavaNpe("systemCurrentTimeProvider");
            throw null;
        } else if (jsonResultBuilder != null) {
            // Both functions are created once per instance. The token provider factory goes only
            // to the session mapper; the gateway API, mapper, HTTP client, clock, license
            // decryptor and JSON builder go only to the user info function.
            ArlSessionMapper arlSessionMapper = new ArlSessionMapper(factory);
            ArlUserInfoFunction arlUserInfoFunction = new ArlUserInfoFunction(apiService, mapper, okHttpClient, systemCurrentTimeProvider, licenseDecryptor, jsonResultBuilder);
            this.tokenFunction = arlSessionMapper;
            this.arlSignIn = arlSignIn2;
            this.configFunction = arlUserInfoFunction;
        } else {
            Intrinsics.throwJavaNpe("jsonResultBuilder");
            throw null;
        }
    }

    @Override
    public UserAuthResult authenticate(ApiSession session) throws ApiException, NetworkException {
        if (session != null) {
            // The sid comes from the session on each call. The userId and arl come from the
            // ArlSignIn fixed at construction, so one instance always authenticates the same ARL.
            UserAuthArlConfig userAuthArlConfig = new UserAuthArlConfig(session.sid, this.arlSignIn.userId, this.arlSignIn.arl);
            // The key provider is derived from the same session. Whatever authenticateWithArl
            // returns or throws becomes this method's result.
            return this.configFunction.invoke(userAuthArlConfig, this.tokenFunction.invoke(session)).authenticateWithArl();
        }
        // A null session fails with a NullPointerException labelled checkTokenApiSession rather
        // than session.
        Intrinsics.throwJavaNpe("checkTokenApiSession");
        throw null;
    }
}
