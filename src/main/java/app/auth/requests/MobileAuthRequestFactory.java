/*
 * Produces the mobile_auth request. It hands the config's base request and a MobileAuthUrlModifier
 * over the config's RequestParams to AppHelpers.alter.
 */
package app.auth.requests;

import app.api.url.GatewayConfig;
import app.api.url.GatewayRequest;
import app.api.url.RequestParams;

import app.util.AppHelpers;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.Request;

/**
 * Builds the mobile_auth gateway request.
 */
public final class MobileAuthRequestFactory implements GatewayRequest {

    public final GatewayConfig config;

    public MobileAuthRequestFactory(GatewayConfig config) {
        if (config == null) {
            Intrinsics.throwJavaNpe("config");
            throw null;
        }
        this.config = config;
    }

    /**
     * null is passed as the third argument to alter, so only the URL rewrite from
     * MobileAuthUrlModifier is supplied.
     */
    @Override
    public Request buildRequest() {
        GatewayConfig config = this.config;

        final RequestParams params = config.params;
        Request request = AppHelpers.alter(config.getRequest(), new MobileAuthUrlModifier(params), null);

        return request;
    }
}
