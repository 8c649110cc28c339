/*
 * Builds the api_checkToken request. After rejecting null arguments, it passes the config's base
 * request to AppHelpers.alter with no body provider. Along with it goes a TokenCheckUrlModifier,
 * which reads encryptedAuthToken back from this factory.
 */
package app.auth.requests;

import app.api.url.GatewayConfig;
import app.api.url.GatewayRequest;
import app.api.url.RequestParams;

import app.util.AppHelpers;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.Request;

public final class TokenCheckRequestFactory implements GatewayRequest {

    public final GatewayConfig config;

    /**
     * No encryption is applied to this value in this code; it goes into auth_token as given.
     */
    public final String encryptedAuthToken;

    public TokenCheckRequestFactory(GatewayConfig config, String encryptedAuthToken) {
        if (config == null) {
            Intrinsics.throwJavaNpe("config");
            throw null;
        }
        if (encryptedAuthToken == null) {
            Intrinsics.throwJavaNpe("encryptedAuthToken");
            throw null;
        }

        this.config = config;
        this.encryptedAuthToken = encryptedAuthToken;
    }


    @Override
    public Request buildRequest() {
        GatewayConfig config = this.config;

        RequestParams params = config.params;

        return AppHelpers.alter(config.getRequest(), new TokenCheckUrlModifier(this, params), null);
    }
}
