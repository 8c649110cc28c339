/*
 * REST-style request whose method and path are set directly. addQueryParams turns the checksum,
 * the paging values and the headers map into query parameters. prepare fills the cache entry's hit
 * count, fetches a checksum only for the first page, and sets the entry's stale flag.
 */
package app.request;

import android.text.TextUtils;
import android.util.Pair;

import app.cache.loader.CachedFetcher;
import app.request2.CacheEntry;
import app.request2.CacheResponse;
import app.request2.Converter;
import app.request2.LoadStrategy;
import app.request2.RequestMethod;

import java.util.List;
import java.util.Map;

public class SimpleRequest<T> extends BaseRequest<T> {
    public String checksum = null;
    /**
     * The http request method
     */
    public RequestMethod method;
    /**
     * The rest request path
     */
    public String path;
    /**
     * Extra query parameters
     */
    public Map<String, String> headers;
    /**
     * Copied into the cache entry's stale flag
     */
    public boolean cacheable;
    /**
     * Copied into the cache entry's immutable flag
     */
    public boolean shouldCache;

    public SimpleRequest(Converter<CacheResponse, T> converter, RequestMethod method, String path, LoadStrategy listener,
                  Map<String, String> headers, boolean cacheable, String tag) {
        super(converter, listener, tag);
        this.method = method;
        this.path = path;
        this.headers = headers;
        this.cacheable = cacheable;

        this.shouldCache = false;
    }

    @Override
    public void addQueryParams(List<Pair<String, String>> queryParams) {
        if (!TextUtils.isEmpty(checksum)) {
            queryParams.add(new Pair<>("checksum", checksum));
        }

        // With maxAge 40 and minAge 20 this adds index=40 and limit=20; values of 0 or -1 are not
        // sent.
        if (maxAge > 0) {
            queryParams.add(new Pair<>("index", String.valueOf(maxAge)));
        }
        if (minAge > 0) {
            queryParams.add(new Pair<>("limit", String.valueOf(minAge)));
        }

        // Every map entry becomes a query parameter, in the map's iteration order; a null map adds
        // nothing.
        if (headers != null) {
            for (String key : headers.keySet()) {
                queryParams.add(new Pair<>(key, headers.get(key)));
            }
        }
    }

    @Override
    public String getEndpoint() {
        return path;
    }

    @Override
    public RequestMethod parseNetworkResponse() {
        return this.method;
    }

    @Override
    public CacheEntry toCacheEntry() {
        CacheEntry cacheEntry = new CacheEntry(getEndpoint(), getBody(), softTtl, hardTtl);
        // shouldCache is set by RequestBuilder2 from legacyRequestUsed after construction.
        cacheEntry.immutable  = this.shouldCache;

        return cacheEntry;
    }

    @Override
    public void prepare(CachedFetcher cachedFetcher, CacheEntry entry) {
        // Same rule as GatewayRequest: an unset offset (-1) gives hitCount 0.
        entry.hitCount = maxAge == -1 ? 0 : maxAge;

        // The checksum is only requested for the first page
        this.checksum = maxAge > 0 ? null :
                cachedFetcher.fetchCacheKey(converter, entry);
        // The stale flag is set here, not in toCacheEntry as GatewayRequest does, so it only
        // reaches entries that pass through prepare.
        entry.stale = cacheable;
    }

    @Override
    public void onCancelled() {

    }
}
