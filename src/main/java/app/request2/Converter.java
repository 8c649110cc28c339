/*
 * Contract for building a result: convert builds it from fresh input together with a cache entry,
 * loadFromCache rebuilds it from an entry within a maximum age, and isCacheable and toCacheKey
 * decide caching.
 */
package app.request2;

import app.network.exceptions.AuthException;
import app.network.exceptions.ClientException;
import app.network.exceptions.NetworkStateException;
import app.network.exceptions.ParseException2;

public interface Converter<ToConvert, Result> {

    Result loadFromCache(CacheEntry cacheEntry, long maxAge) throws ClientException, AuthException;
    Result convert(ToConvert toConvert, CacheEntry cacheEntry) throws ClientException,
                                                                     NetworkStateException,
                                                                     AuthException,
                                                                     ParseException2;
    boolean isCacheable();

    String toCacheKey(String key);
}
