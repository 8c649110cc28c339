package app.auth.gateway;

import app.auth.ApiSession;

/**
 * Single-method contract: authenticate a session and return the sign-in result.
 */
public interface UserAuthProvider {
    UserAuthResult authenticate(ApiSession session);
}
