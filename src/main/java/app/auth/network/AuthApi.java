package app.auth.network;

import api.error.ApiException;
import app.auth.SignInStrategy;

import com.garlemex.core.auth.RefreshResult;
import com.garlemex.core.auth.SignInResult;

/**
 * The gateway calls the auth service runs: sign in with a method, and refresh the stored session.
 */
public interface AuthApi {
    SignInResult signIn(SignInStrategy signInMethod) throws ApiException, NetworkException;

    RefreshResult refresh() throws ApiException, NetworkException;
}
