package app.auth;

import android.content.Context;

import java.util.concurrent.Callable;

/**
 * Each call builds a new BoundAuthService on the stored context.
 */
public final class ApiSessionCallable<V> implements Callable {

    public final Context context;

    @Override
    public Object call() {
        final Context appContext = context;
        h.c.b.i_2.a(appContext, "appContext");
        return f.a.j_2.a(new BoundAuthService(appContext, null, 2));
    }

    public ApiSessionCallable(Context context) {
        this.context = context;
    }
}
