package app.auth.signin;

import app.auth.ApiSession;

import com.garlemex.core.auth.SignInResult;

/**
 * A single sign-in operation. Implementations reject a null session and return the session, SSO
 * and JSON results together.
 */
public interface SignInStrategy {
    SignInResult signIn(ApiSession apiSession);
}
