/*
 * Returns a new OkHttpClient with default builder settings on each invoke. AuthInterfaceImpl
 * passes INSTANCE to kotlin.LazyKt.lazy as an initializer.
 */
package app.auth;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import okhttp3.OkHttpClient;

final public class GatewayClientFactory extends Lambda<OkHttpClient> implements Function0<OkHttpClient> {
    public static final GatewayClientFactory INSTANCE;
    static {
        INSTANCE = new GatewayClientFactory();
    }

    public GatewayClientFactory() {
        super(0);
    }

    @Override
    public OkHttpClient invoke() {
        return new OkHttpClient.Builder().build();
    }
}
