/*
 * Callable that runs a refresh on the AuthSessionManager obtained from an AuthOrchestrator and
 * returns the outcome as an AidlResult rather than throwing it.
 */
package app.auth;

import com.garlemex.core.auth.RefreshResult;

import java.util.concurrent.Callable;

import app.auth.gateway.AuthSessionManager;
import app.auth.network.AuthApi;

/**
 * Refresh the session through the API.
 */
final public class RefreshCallable<V> implements Callable<AidlResult<RefreshResult>> {
    public final AuthOrchestrator holder;

    public RefreshCallable(AuthOrchestrator holder, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this.holder = holder;
    }

    @Override
    public AidlResult<RefreshResult> call() {
        AuthApi api;
        try {
            // Failing to get the api and a failing refresh both come back as AidlResult(null, th);
            // success wraps the RefreshResult.
            api = AuthOrchestrator.getApi(holder);
        } catch (Throwable th) {
            return new AidlResult<>(null, th);
        }
        // This cast sits outside both try blocks, so an api that is not an AuthSessionManager
        // throws ClassCastException from call.
        AuthSessionManager authSessionManager = (AuthSessionManager) api;
        try {
            RefreshResult result = authSessionManager.refresh();
            return new AidlResult<>(result);
        } catch (Throwable th) {
            return new AidlResult<>(null, th);
        }
    }
}
