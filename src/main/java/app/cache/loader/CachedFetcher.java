/*
 * Reads a converted response from the cache through a converter, with the clock setting the expiry
 * bound that the converter is given.
 */
package app.cache.loader;

import app.timing.Clock;
import app.logging.Logger;
import app.network.exceptions.AuthException;
import app.network.exceptions.ClientException;
import app.request2.CacheEntry;
import app.request2.CacheResponse;
import app.request2.Converter;
import app.timing.Clock;

public class CachedFetcher {

    public Clock store;

    public CachedFetcher(Clock store, Logger logger) {
        this.store = store;
    }

    public <T> T fetch(Converter<CacheResponse, T> request, CacheEntry entry, boolean ignoreTimestamp)
            throws ClientException, AuthException {
        // When the timestamp is ignored, zero is passed so entries of any age qualify. Otherwise
        // the current time in milliseconds is the bound given to loadFromCache.
        long minExpiry = ignoreTimestamp ? 0 : ((Clock) store).currentTimeMillis();
        return request.loadFromCache(entry, minExpiry);
    }

    /**
     * The cache key comes from the converter's toCacheKey, applied to the entry's own key.
     */
    public String fetchCacheKey(Converter request, CacheEntry entry) {
        return request.toCacheKey(entry.key);
    }
}
