/*
 * API request for the "log.listen" method whose body is one log string. Both arguments must be
 * non-null, checked after the super constructor runs, and describe returns an empty string.
 */
package app.playback.status;

import app.api.url.GatewayConfig;
import api.request.ApiRequest;

public final class LogListen extends ApiRequest {
    public
    LogListen(GatewayConfig gatewayConfig, String str) {
        super(gatewayConfig, "log.listen");
        if (gatewayConfig == null) {
            kotlin.jvm.internal.Intrinsics.throwJavaNpe("gatewayConfig");
            throw null;
        }
        if (str == null) {
            kotlin.jvm.internal.Intrinsics.throwJavaNpe("log");
            throw null;
        }
        // The log string becomes the request body unchanged.
        this.body = str;
    }

    @Override
    public String describe() {
        return "";
    }
}
