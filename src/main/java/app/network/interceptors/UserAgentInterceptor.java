package app.network.interceptors;

import i.A;
import i.M;
import i.a.c.g_2;

/**
 * Puts the given User-Agent header on every request.
 */
public class UserAgentInterceptor implements A {

    /**
     * Set once at construction; every request through this interceptor gets the same value.
     */
    public final String userAgent;

    public UserAgentInterceptor(final String userAgent) {
        this.userAgent = userAgent;
    }

    @Override
    public M intercept(A.a_2 chain) {
        // The chain must be a g_2; any other type throws ClassCastException.
        return ((g_2) chain).a(((g_2) chain).f.c()
                .b("User-Agent", this.userAgent)
                .build());
    }

}
