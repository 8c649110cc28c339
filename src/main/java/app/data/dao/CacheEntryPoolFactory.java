/*
 * Pools CacheEntry objects; clear nulls the key and checksum and zeroes both TTLs, the server
 * timestamp and the total, so a reused entry keeps no old values.
 */
package app.data.dao;

import app.data.model.CacheEntry;
import app.util2.ObjectPool;

public final class CacheEntryPoolFactory extends ObjectPool<CacheEntry> {
    @Override
    public void clear(CacheEntry object) {
        object.cacheKey = null;
        object.checksum = null;
        object.hardTtl = 0L;
        object.softTtl = 0L;
        object.serverTimestamp = 0L;
        object.total = 0L;
    }

    @Override
    public CacheEntry create() {
        return new CacheEntry();
    }
}
