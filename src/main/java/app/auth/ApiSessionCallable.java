/*
 * Callable whose call() builds a new Observable backed by a BoundAuthService over the held
 * Context, so each invocation creates its own Observable and service object.
 */
package app.auth;

import android.content.Context;

import java.util.concurrent.Callable;

public final class ApiSessionCallable<V> implements Callable {

    public final Context context;

    @Override
    public Object call() {
        final Context appContext = context;
        // Fails with an exception if the context is null, before any Observable is created.
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(appContext, "appContext");
        return io.reactivex.Observable.create(new BoundAuthService(appContext));
    }

    public ApiSessionCallable(Context context) {
        this.context = context;
    }
}
