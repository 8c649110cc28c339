package app.request2;

import android.net.Uri;
import android.util.Pair;

import app.cache.loader.CachedFetcher;
import okhttp3.RequestBody;

import java.util.ArrayList;
import java.util.List;

/**
 * Template class for defining a simple mRequest.
 *
 * @param <T> The type of the result for the mRequest
 */
public abstract class SpongeRequest<T> implements Comparable<SpongeRequest> {

    /**
     * The time the cache entry should stay "fresh".
     */
    public long softTtl = CacheEntry.SOFT_TTL;

    /**
     * The time after which the request shouldn't be considered anymore.
     */
    public long hardTtl = CacheEntry.HARD_TTL;

    /**
     * The number of attempts already performed for this request.
     */
    public int attempt;

    /**
     * The priority to process this request with.
     */
    public int priority = 5;

    /**
     * A flag that should be set if we should rely on the cache at all.
     */
    public boolean useCache = true;

    /**
     * The maxAge for the mRequest
     */
    public int maxAge = -1, minAge = -1;

    /**
     * Has the mRequest been cancelled?
     */
    public boolean cancelled = false;

    /**
     * Which networks the request may use: 1 any network, 2 Wi-Fi only.
     */
    public int networkPolicy = 1;

    public LoadStrategy strategy;

    {
        // Every request starts with a cache-first strategy that uses CACHE_FALLBACK. Subclasses
        // may replace it.
        strategy = new LoadStrategy("Cache first", LoadStrategy.CACHE_FIRST);

        new Exception().fillInStackTrace();
    }

    /**
     * Requests are ordered by priority only, lower values first, and equal priorities compare as
     * 0. A null argument sorts before this. For example, priority 5 against 3 gives 1.
     */
    public int compareTo(SpongeRequest to) {
        if (to == null) return 1;

        int delta = priority - to.priority;
        if (delta > 0)
            return 1;
        else if (delta < 0)
            return -1;
        return 0;
    }

    /**
     * The endpoint is appended to a fixed base. Query pairs follow in the order addQueryParams
     * added them, and a repeated name is appended rather than replaced.
     */
    public Uri toUri() {
        String str = new StringBuilder("http://api.service.example")
                .append(getEndpoint())
                .toString();
        Uri.Builder builder = Uri.parse(str).buildUpon();
        List<Pair<String, String>> params = new ArrayList<>();
        addQueryParams(params);

        for (Pair<String, String> pair : params) {
            builder.appendQueryParameter(pair.first, pair.second);
        }

        return builder.build();
    }

    /**
     * Override to add query pairs; the default adds none.
     */
    public void addQueryParams(List<Pair<String, String>> params) {
        // No-op
    }

    /**
     * The method to call in order to prepare this mRequest to run with the given cache entry.
     *
     * @param fetcher The cache request runner
     * @param entry   The cache entry
     */
    public void prepare(CachedFetcher fetcher, CacheEntry entry) {
        //NOOP
    }

    /**
     * Null means the request carries no body.
     */
    public RequestBody getRequestBody() {
        return null;
    }

    /**
     * Returns the endpoint for this mRequest.
     *
     * @return The endpoint used to specify this mRequest
     */
    public abstract String getEndpoint();

    public abstract RequestMethod parseNetworkResponse();

    /**
     * Provides the object that represents the body of the mRequest, stored in its cache entry
     *
     * @return an Object representing the body of the mRequest
     */
    public Object getBody() {
        // By default the body, the key and the cache entry key all equal the endpoint, so requests
        // with the same endpoint share one entry.
        return getEndpoint();
    }

    public LoadStrategy getStrategy() {
        return strategy;
    }

    /**
     * Returns the key of the mRequest, also used as the tag of its tasks
     *
     * @return The key of the mRequest
     */
    public String getKey() {
        return getEndpoint();
    }

    /**
     * Creates a cache entry from the request.
     *
     * @return the corresponding cached entry, with the request's timeouts.
     */
    public CacheEntry toCacheEntry() {
        // The TTLs come from this request, defaulting to CacheEntry's 22 hours soft and 15 days
        // hard.
        return new CacheEntry(getEndpoint(), getBody(), softTtl, hardTtl);
    }

    public void onCancelled() {
    }
}
