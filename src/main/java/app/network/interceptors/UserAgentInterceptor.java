package app.network.interceptors;

import okhttp3.Interceptor;
import okhttp3.Response;
import okhttp3.internal.http.RealInterceptorChain;

/**
 * Puts the given User-Agent header on every request.
 */
public class UserAgentInterceptor implements Interceptor {

    /**
     * Set once at construction; every request through this interceptor gets the same value.
     */
    public final String userAgent;

    public UserAgentInterceptor(final String userAgent) {
        this.userAgent = userAgent;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws java.io.IOException {
        // The chain must be a RealInterceptorChain; any other type throws ClassCastException.
        return ((RealInterceptorChain) chain).proceed(((RealInterceptorChain) chain).request().newBuilder()
                .header("User-Agent", this.userAgent)
                .build());
    }

}
