/*
 * Stateless singleton lambda whose invoke builds a new OkHttp Request for ApiGateway.baseUrl,
 * adding a User-Agent header from ApiGateway.params. Both are read at each call, so they must be
 * set before invoke runs.
 */
package app.api.url;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import okhttp3.Request;

public final class HttpClientFactory extends Lambda implements Function0 {

    public static final HttpClientFactory INSTANCE;

    @Override
    public Object invoke() {
        return new Request.Builder()
                .url(ApiGateway.baseUrl)
                .addHeader("User-Agent", ApiGateway.params.userAgent())
                .build();
    }

    public HttpClientFactory() {
        super(0);
    }

    static {
        INSTANCE = new HttpClientFactory();
    }
}
