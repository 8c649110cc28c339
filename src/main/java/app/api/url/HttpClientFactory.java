package app.api.url;

import h.c.a.a_2;
import h.c.b.j_2;

import i.I;

public final class HttpClientFactory extends j_2 implements a_2 {

    public static final HttpClientFactory INSTANCE;

    @Override
    public Object b() {
        return new I.a_2()
                .a(ApiGateway.currentUrl)
                .a("User-Agent", ApiGateway.currentParams.userAgent())
                .build();
    }

    public HttpClientFactory() {
        super(0);
    }

    static {
        INSTANCE = new HttpClientFactory();
    }
}
