/*
 * Contract for turning an ApiSession into a UserAuthResult, failing with ApiException or
 * NetworkException.
 */
package app.auth.gateway;

import api.error.ApiException;
import app.auth.network.NetworkException;
import app.auth.ApiSession;

public interface UserAuthProvider {
    UserAuthResult authenticate(ApiSession session) throws ApiException, NetworkException;
}
