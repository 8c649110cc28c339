package com.example.app.storage.cache.disk.store;

/**
 * Thrown by {@link CacheStore#find} when the source is not in the store.
 */
public class CacheMissException extends Exception {

    public CacheMissException(String source) {
        super(source);
    }
}
