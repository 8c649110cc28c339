/*
 * Cache side of a request converter: it holds a database and eleven DAO or loader references given
 * at construction. Cache key derivation and cache loading are both delegated to requestSender. The
 * loaded entity is wrapped in a ResultWrapper together with the entry's soft TTL. Subclasses
 * supply the rest of the Converter contract.
 */
package app.network2;

import app.cache.loader.TrackListLoader;
import app.data.dao.AlbumDao;
import app.data.dao.ArtistDao;
import app.data.dao.LiveStreamingLoader;
import app.data.dao.PlaylistTable;
import app.data.dao.PodcastDao;
import app.data.dao.SmartTrackListDao;
import app.data.dao.ThemeRadioDao;
import app.data.dao.TrackDao;
import app.data.dao.UserDao;
import app.database.core.AppDatabase;
import app.network.exceptions.AuthException;
import app.network.exceptions.ClientException;
import app.request2.CacheEntry;
import app.request2.Converter;
import app.response.ResultWrapper;

public abstract class RequestExecutor implements Converter {

    public final AppDatabase clientFactory;
    public final TrackListLoader requestSender;
    public final AlbumDao responseCache;
    public final PlaylistTable retryPolicy;
    public final ArtistDao errorHandler;
    public final TrackDao tokenStore;
    public final UserDao sessionStore;
    public final ThemeRadioDao headerPolicy;
    public final PodcastDao logger;
    public final LiveStreamingLoader metrics;
    public final SmartTrackListDao authenticator;

    /**
     * Each dependency is stored exactly as passed, with no null checks, so a null argument only
     * fails later when the field is used.
     */
    public RequestExecutor(AppDatabase clientFactory, TrackListLoader requestSender,
                           AlbumDao responseCache, PlaylistTable retryPolicy,
                           ArtistDao errorHandler, TrackDao tokenStore,
                           UserDao sessionStore, ThemeRadioDao headerPolicy,
                           PodcastDao logger, LiveStreamingLoader metrics,
                           SmartTrackListDao authenticator) {

        this.clientFactory = clientFactory;
        this.requestSender = requestSender;
        this.responseCache = responseCache;
        this.retryPolicy = retryPolicy;
        this.errorHandler = errorHandler;
        this.tokenStore = tokenStore;
        this.sessionStore = sessionStore;
        this.headerPolicy = headerPolicy;
        this.logger = logger;
        this.metrics = metrics;
        this.authenticator = authenticator;
    }

    @Override
    public String toCacheKey(String endpoint) {
        // Keys come entirely from requestSender, so both paths must agree with how that loader
        // stores entries.
        return requestSender.toCacheKey(endpoint);
    }

    @Override
    public Object loadFromCache(CacheEntry cacheEntry, long lastRequestTime) throws ClientException, AuthException {
        // cacheEntry must be non-null, since its softTtl is read after the loader returns.
        return new ResultWrapper(requestSender.loadFromCache(cacheEntry, lastRequestTime), cacheEntry.softTtl);
    }

    @Override
    public boolean isCacheable() {
        // Always true, so every request using this converter is treated as cacheable.
        return true;
    }
}
