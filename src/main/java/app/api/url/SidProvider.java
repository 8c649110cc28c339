package app.api.url;

import app.auth.ApiSession;

/**
 * Gives the current session, whose sid ApiRequest puts in each gateway URL. GatewayConfig only
 * stores the instance it is given.
 */
public interface SidProvider {

    ApiSession getSession();
}
