/*
 * Runs one sign-in with the stored SignInStrategy on the AuthSessionManager obtained from an
 * AuthOrchestrator. The SignInResult or the Throwable is reported inside an AidlResult.
 */
package app.auth;

import com.garlemex.core.auth.SignInResult;

import java.util.concurrent.Callable;

import app.auth.gateway.AuthSessionManager;
import app.auth.network.AuthApi;

/**
 * Signs in through the API and wraps the outcome in an AidlResult.
 */
final public class SignInCallable<V> implements Callable<AidlResult<SignInResult>> {
    public final SignInStrategy signInMethod;
    public final AuthOrchestrator holder;

    public SignInCallable(AuthOrchestrator holder, kotlin.jvm.internal.DefaultConstructorMarker marker, SignInStrategy signInMethod) {
        this.holder = holder;
        this.signInMethod = signInMethod;
    }

    @Override
    public AidlResult<SignInResult> call() {
        AuthApi api;
        SignInStrategy method;
        // An error while getting the api returns AidlResult(null, th) before any sign-in is tried.
        try {
            api = AuthOrchestrator.getApi(holder);
            method = signInMethod;
        } catch (Throwable th) {
            return new AidlResult<>(null, th);
        }
        // This cast sits outside both try blocks, so an api that is not an AuthSessionManager
        // throws ClassCastException from call instead of being wrapped.
        AuthSessionManager authSessionManager = (AuthSessionManager) api;
        try {
            SignInResult result = authSessionManager.signIn(method);
            return new AidlResult<>(result);
        } catch (Throwable th) {
            return new AidlResult<>(null, th);
        }
    }
}
