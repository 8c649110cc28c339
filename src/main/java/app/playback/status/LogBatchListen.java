/*
 * API request for the "log.batch_listen" method whose body is the given logs string. Both
 * arguments must be non-null, checked after the super constructor runs, and describe returns an
 * empty string.
 */
package app.playback.status;

import app.api.url.GatewayConfig;
import api.request.ApiRequest;

public final class LogBatchListen extends ApiRequest {
    public
    LogBatchListen(GatewayConfig gatewayConfig, String str) {
        super(gatewayConfig, "log.batch_listen");
        if (gatewayConfig == null) {
            kotlin.jvm.internal.Intrinsics.throwJavaNpe("gatewayConfig");
            throw null;
        }
        if (str == null) {
            kotlin.jvm.internal.Intrinsics.throwJavaNpe("logs");
            throw null;
        }
        // The logs string becomes the request body unchanged.
        body = str;
    }

    @Override
    public String describe() {
        return "";
    }
}
