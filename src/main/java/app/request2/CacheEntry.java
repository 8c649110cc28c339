/*
 * Holds one cached value with its key, freshness limits and bookkeeping flags; the default soft
 * and hard TTLs are 22 hours and 15 days in milliseconds.
 */
package app.request2;

import java.util.concurrent.TimeUnit;

public class CacheEntry {
    public static final long SOFT_TTL = TimeUnit.HOURS.toMillis(22);
    public static final long HARD_TTL = TimeUnit.DAYS.toMillis(15);

    public String key;
    public Object data;
    public String alias;
    public boolean partial;
    public boolean immutable = false;
    public boolean stale;

    public long receivedAt;
    public long softTtl;
    public long hardTtl;
    public long hitCount = 0;
    public long lastAccessTime = 0;

    public CacheEntry(String key, Object data, long softTtl, long hardTtl) {
        this.key = key;
        this.data = data;
        this.softTtl = softTtl;
        this.hardTtl = hardTtl;
    }

    public String getAlias() {
        return alias;
    }

    public boolean getStale() {
        return stale;
    }

    public void setReceivedAt(long receivedAt) {
        this.receivedAt = receivedAt;

        // When data is an array of entries, each child gets the same receive time, and this
        // repeats through any deeper nesting.
        if (data instanceof CacheEntry[])
            for (CacheEntry child : (CacheEntry[]) data)
                child.setReceivedAt(receivedAt);
    }

    public CacheEntry copyWithAlias(String alias) {
        // The clone uses the alias string as both key and data, so it carries none of the original
        // payload, only its TTLs, receive time and staleness.
        CacheEntry clone = new CacheEntry(alias, alias, softTtl, hardTtl);
        clone.setReceivedAt(receivedAt);
        clone.stale = stale;
        return clone;
    }
}
