package app.request2;

import app.logging.Logger;

/**
 * The logger is taken from the cache at construction, and the session starts inactive.
 */
public class CacheSession {
    public static final String TAG = CacheSession.class.getSimpleName();

    public boolean active;
    public Logger config;
    public SpongeCache cache;

    public CacheSession(SpongeCache cache) {
        this.cache = cache;
        active = false;
        this.config = cache.config;
    }
}
