/*
 * Returns a new SystemClock2 on each invoke, not an HTTP client; INSTANCE is the shared Function0
 * instance.
 */
package app.auth;

import app.timing.SystemClock2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final public class HttpClientProvider extends Lambda<SystemClock2> implements Function0<SystemClock2> {
    public static final HttpClientProvider INSTANCE;
    static {
        INSTANCE = new HttpClientProvider();
    }

    public HttpClientProvider() {
        super(0);
    }

    @Override
    public SystemClock2 invoke() {
        return new SystemClock2();
    }
}
