/*
 * Collects request settings through fluent setters. build() returns a GatewayRequest when a legacy
 * Describable was given, otherwise a SimpleRequest made from the path, method, headers and
 * cacheable flag. It then copies the shared settings onto the request: timeouts into softTtl and
 * hardTtl, index and limit into maxAge and minAge, and the retry settings.
 */
package app.request;

import app.network.Describable;
import app.request2.CacheResponse;
import app.request2.Converter;
import app.request2.LoadStrategy;
import app.request2.RequestMethod;
import app.util2.StringUtils;

import app.util.AppHelpers;

import java.util.HashMap;
import java.util.Map;

public class RequestBuilder2<T> {

    public final Describable legacyRequest;
    public final Converter<CacheResponse, T> converterFactory;
    public String tag;
    public String path;
    public LoadStrategy listener;
    /**
     * This map is handed to SimpleRequest as is, and that request sends its entries as query
     * parameters.
     */
    public Map<String, String> headers = new HashMap<>();
    public String body = null;
    public boolean cacheable = false;
    public RequestMethod method = RequestMethod.GET;

    public int retryCount = 5;
    public boolean retryable = true;
    public int priority = 1;

    public boolean legacyRequestUsed = false;

    /**
     * -1 means unset; build copies a timeout only when it is zero or more.
     */
    public long connectTimeout = -1;
    public long readTimeout = -1;

    /**
     * -1 means unset; setIndexAndLimit(0, 25) yields maxAge 0 and minAge 25.
     */
    public int limit = -1;
    public int index = -1;

    public RequestBuilder2(Converter<CacheResponse, T> converterFactory, Describable legacyRequest) {
        this.legacyRequest = legacyRequest;
        this.converterFactory = converterFactory;
    }

    public RequestBuilder2<T> setIndexAndLimit(int index, int limit) {
        this.index = index;
        this.limit = limit;
        return this;
    }

    /**
     * Builds a gateway request when a legacy request is set, otherwise a simple request.
     */
    public BaseRequest<T> build() {
        // A converter is required for both kinds of request.
        AppHelpers.checkNotNullWithMessage(converterFactory, "The Converter cannot be null");

        if (legacyRequest == null) {
            // Just a sanity check
            AppHelpers.checkNotNullWithMessage((Object) path, "You must set a path if you do not have a legacy request");

            AppHelpers.checkNotNullWithMessage(converterFactory, "You must set a converter (not a legacy one) for a normal request");
        } else {
            if (StringUtils.isEmptyText(path)) {
                AppHelpers.checkNotNullWithMessage(legacyRequest, "You must set a legacy request if you do not have a rest path");
            }
        }

        BaseRequest<T> request;
        if (legacyRequest != null) {
            // If we have a old request definition build a gateway request
            request = new GatewayRequest<>(legacyRequest, converterFactory, listener, tag);
        } else {
            // Its a new REST style request
            SimpleRequest<T> simpleRequest = new SimpleRequest<>(converterFactory, method, path,
                    listener, headers, cacheable, tag);
            // legacyRequestUsed ends up as the cache entry's immutable flag through
            // SimpleRequest.toCacheEntry.
            simpleRequest.shouldCache = this.legacyRequestUsed;

            request = simpleRequest;
        }
        if (connectTimeout >= 0) {
            request.softTtl = connectTimeout;
        }
        if (readTimeout >= 0) {
            request.hardTtl = readTimeout;
        }
        // For gateway requests this runs after the constructor has parsed the body, so an explicit
        // index or limit overrides the paging values found there.
        if (index != -1) {
            request.maxAge = index;
        }
        if (limit != -1) {
            request.minAge = limit;
        }

        // retryable goes into useCache, priority into attempt and retryCount into priority; the
        // defaults give true, 1 and 5.
        request.useCache = retryable;
        request.attempt = priority;
        request.priority = retryCount;

        return request;
    }

    public RequestBuilder2<T> setListener(LoadStrategy listener) {
        this.listener = listener;
        return this;
    }

    public RequestBuilder2<T> setRetryable(boolean retryable) {
        this.retryable = retryable;

        return this;
    }

    public RequestBuilder2<T> setTag(String tag) {
        this.tag = tag;
        return this;
    }
}
