/*
 * Logs a logout failure through Logger.logDebug under the AuthInterfaceImpl tag, passing the
 * Throwable as a format parameter. A null Throwable raises NullPointerException.
 */
package app.auth;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

final public class LogoutErrorLogger<T> implements Consumer<Throwable> {
    public static final LogoutErrorLogger INSTANCE;
    static {
        INSTANCE = new LogoutErrorLogger();
    }

    public LogoutErrorLogger() {
    }

    @Override
    public void accept(Throwable it) {
        if (it == null) {
            Intrinsics.throwJavaNpe("it");
            throw null;
        }
        Logger.logDebug("AuthInterfaceImpl", "Failed to logout", it);
    }
}
