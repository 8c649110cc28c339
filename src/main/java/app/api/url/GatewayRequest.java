/*
 * Anything that can build its own OkHttp Request; ApiGateway.buildRequest simply calls this.
 */
package app.api.url;

import okhttp3.Request;

public interface GatewayRequest {

    Request buildRequest();
}
