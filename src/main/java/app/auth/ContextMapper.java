/*
 * Default serviceBinder of AuthInterfaceImpl. Each invoke calls BoundAuthService.Companion.create
 * with the given context, so every bindToService subscription makes a new create call. A null
 * context raises NullPointerException.
 */
package app.auth;

import android.content.Context;

import io.reactivex.Observable;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Maps a context to the stream of AuthAidl connections.
 */
final public class ContextMapper extends Lambda<Observable<AuthAidl>> implements Function1<Context, Observable<AuthAidl>> {

    public final static ContextMapper INSTANCE;
    static {
        INSTANCE = new ContextMapper();
    }

    public ContextMapper() {
        super(1);
    }

    @Override
    public Observable<AuthAidl> invoke(Context context) {
        if (context == null) {
            Intrinsics.throwJavaNpe("context");
            throw null;
        }
        return BoundAuthService.Companion.create(context);
    }
}
