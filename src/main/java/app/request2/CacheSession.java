package app.request2;

import app.logging.Logger;

/**
 * The logger is taken from the cache at construction, and the session starts not cancelled.
 */
public class CacheSession {
    public static final String TAG = CacheSession.class.getSimpleName();

    public boolean cancelled;
    public Logger config;
    public SpongeCache cache;

    public CacheSession(SpongeCache cache) {
        this.cache = cache;
        cancelled = false;
        this.config = cache.config;
    }
}
