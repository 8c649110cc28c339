/*
 * Contract shared by the sign-in strategies: one ApiSession in, one SignInResult out.
 */
package app.auth.signin;

import api.error.ApiException;
import app.auth.network.NetworkException;
import app.auth.ApiSession;

import com.garlemex.core.auth.SignInResult;

public interface SignInStrategy {
    SignInResult signIn(ApiSession apiSession) throws ApiException, NetworkException;
}
