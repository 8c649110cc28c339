package app.auth.gateway;

import okhttp3.Request;

import app.api.url.ApiService;

/**
 * The gateway's sign-in requests on top of ApiService. Credential calls still require the instance to be a
 * GatewayApiDelegate.
 */
public interface GatewayApi extends ApiService {
    Request getAuthTokenUser(String encryptedAuthToken);

    Request signInWithSidUser(String sid, String userId, String arl);

    Request signInWithCredentials(String sid, String email, String password);
}
