/*
 * Supplies the current ApiSession on demand by blocking until the secure store's session stream
 * emits its first value.
 */
package app.auth.gateway;

import app.auth.ApiSession;
import app.auth.AuthInterfaceImpl;
import app.auth.SecureStore;
import app.util.AppHelpers;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

/**
 * Builds an "Api Session provider" from an {@link SecureStore}
 */
public final class BlockingApiSessionProvider extends Lambda<ApiSession> implements Function0<ApiSession> {
    public final SecureStore authInterface;

    @Override
    public ApiSession invoke() {
        // The thread check runs before blockingFirst, which waits on the calling thread for the
        // first emission.
        AppHelpers.checkMainThread("Cannot do this on the main thread. Please defer your call");
        // The store is cast to AuthInterfaceImpl, so any other SecureStore implementation fails
        // here with ClassCastException.
        Object result = ((AuthInterfaceImpl) this.authInterface).observeApiSession().blockingFirst();
        return (ApiSession) result;
    }

    public BlockingApiSessionProvider(@NotNull SecureStore authInterface) {
        super(0);
        this.authInterface = authInterface;
    }
}
