package app.api.url;

import i.I;

/**
 * Implementations produce the request object that buildRequest returns.
 */
public interface GatewayRequest {

    I build2();
}
