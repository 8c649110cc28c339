/*
 * Two-argument function that turns a UserAuthArlConfig and a UserKeyDecryptionProvider into a
 * ready GatewayUserAuthArlCall. It holds the gateway collaborators handed over by ArlTokenSignIn.
 * On each invoke it derives a gateway configuration around the key provider, wraps the gateway API
 * in a delegate using it, and passes the delegate, config and collaborators to the call.
 */
package app.auth.signin;

import app.api.url.ApiService;
import app.api.url.GatewayConfig;
import app.api.url.ParamsEncryptor;
import app.api.url.UserKeyDecryptionProvider;
import app.auth.gateway.GatewayApiDelegate;
import app.auth.gateway.GatewayJsonResultBuilder;
import app.auth.gateway.GatewayUserAuthArlCall;
import app.auth.gateway.LicenseDecryptor;
import app.auth.gateway.UserAuthArlConfig;
import app.timing.SystemClock2;

import com.fasterxml.jackson.databind.ObjectMapper;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import okhttp3.OkHttpClient;

public final class ArlUserInfoFunction extends Lambda implements Function2 {
    public final LicenseDecryptor licenseDecryptor;
    public final SystemClock2 systemCurrentTimeProvider;
    public final GatewayJsonResultBuilder jsonResultBuilder;
    public final ObjectMapper objectMapper;
    public final ApiService gatewayApi;
    public final OkHttpClient okHttpClient;

    public ArlUserInfoFunction(ApiService apiService, ObjectMapper objectMapper2, OkHttpClient okHttpClient2, SystemClock2 systemCurrentTimeProvider2, LicenseDecryptor licenseDecryptor2, GatewayJsonResultBuilder jsonResultBuilder2) {
        // super(2) records the arity of invoke with the Kotlin Lambda base. The constructor itself
        // checks nothing; ArlTokenSignIn validates these values before creating it.
        super(2);
        this.gatewayApi = apiService;
        this.objectMapper = objectMapper2;
        this.okHttpClient = okHttpClient2;
        this.systemCurrentTimeProvider = systemCurrentTimeProvider2;
        this.licenseDecryptor = licenseDecryptor2;
        this.jsonResultBuilder = jsonResultBuilder2;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        UserAuthArlConfig userAuthArlConfig = (UserAuthArlConfig) obj;
        UserKeyDecryptionProvider userKeyDecryptionProvider = (UserKeyDecryptionProvider) obj2;
        // Both arguments arrive untyped and are cast first, so a wrong type fails with a
        // ClassCastException before any null check. The config is checked before the key provider.
        if (userAuthArlConfig == null) {
            Intrinsics.throwJavaNpe("config");
            throw null;
        } else if (userKeyDecryptionProvider != null) {
            // copy of the gateway config with only the params encryptor replaced
            GatewayConfig gatewayConfig = GatewayConfig.copyWithDefaults(this.gatewayApi.getSessionStore(), null, null, null, null, new ParamsEncryptor(userKeyDecryptionProvider), 15);
            // A new delegate and call are built on every invoke, so no configuration or key
            // provider is shared between authentications. The session store used for the config is
            // read from the gateway API at call time.
            return new GatewayUserAuthArlCall(new GatewayApiDelegate(this.gatewayApi, gatewayConfig), userAuthArlConfig, this.objectMapper, this.okHttpClient, this.systemCurrentTimeProvider, this.licenseDecryptor, this.jsonResultBuilder);
        } else {
            // A null key provider is reported under the name userInfoKey.
            Intrinsics.throwJavaNpe("userInfoKey");
            throw null;
        }
    }
}
