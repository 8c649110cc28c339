/*
 * Calls logout on each AuthAidl it receives. A RemoteException from that binder call propagates
 * out of accept into the stream running this Consumer.
 */
package app.auth;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

/**
 * Logs out through the given AuthAidl.
 */
final public class LogoutConsumer<T> implements Consumer<AuthAidl> {

    public final static LogoutConsumer INSTANCE;
    static {
        INSTANCE = new LogoutConsumer();
    }

    public LogoutConsumer() {
    }

    @Override
    public void accept(AuthAidl auth) throws android.os.RemoteException {
        if (auth == null) {
            Intrinsics.throwJavaNpe("auth");
            throw null;
        }
        auth.logout();
    }
}
