package app.auth.gateway;

import app.api.url.ApiService;

/**
 * Adds no members to ApiService. Credential calls still require the instance to be a
 * GatewayApiDelegate.
 */
public interface GatewayApi extends ApiService {
}
