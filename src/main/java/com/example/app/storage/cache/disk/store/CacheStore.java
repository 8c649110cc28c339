package com.example.app.storage.cache.disk.store;

/**
 * The store of downloaded media that a player looks a track's source up in before streaming it.
 */
public interface CacheStore {

    /** Looks the entry up for reading. */
    int MODE_READ = 0;

    /**
     * @param source the track's source url
     * @param mode   {@link #MODE_READ}
     * @return the local url of the stored file and its length
     * @throws CacheMissException when the source is not stored
     */
    CacheResult find(String source, int mode) throws CacheMissException;

    /** A stored file: its local url and its length in bytes. */
    final class CacheResult {
        public final String url;
        public final long length;

        public CacheResult(String url, long length) {
            this.url = url;
            this.length = length;
        }
    }
}
