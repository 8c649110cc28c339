/*
 * Keeps a disk cache and its name, calling the cache's release method during construction; running
 * the task does nothing.
 */
package app.download;

public class CacheCleanupTask implements Runnable {

    public final DiskCache cache;
    public final String cacheName;

    public CacheCleanupTask(DiskCache cache) {
        this.cache = cache;
        this.cacheName = this.cache.cacheName;
        cache.release();
    }

    @Override
    public void run() {

    }
}
