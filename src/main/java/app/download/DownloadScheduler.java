/*
 * Turns DownloadEntry objects into running tasks. scheduleDownloads picks or lazily creates a
 * DownloadExecutor per cache name, submits a TaskConfig and records the future in futures, the one
 * record of what is in flight. cancelAll and onTaskDone remove entries from that map under its
 * lock, so an entry can be scheduled again after its task ends or is cancelled. The class also
 * holds process-wide settings (user agent, chunk sizes, default policy) and a shared
 * reference-counted Wi-Fi lock built from the WifiManager set by initWifi, which must run before
 * the first acquire.
 */
package app.download;

import android.content.Context;
import android.net.wifi.WifiManager;

import app.download.stats.DownloadStats;

import java.lang.ref.WeakReference;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Future;

public final class DownloadScheduler {

    /**
     * Executors for smart entries with priority NOW, one per cache name.
     */
    public static final Map<String, DownloadExecutor> smartExecutors = new Hashtable<String, DownloadExecutor>();
    /**
     * Executors for all other entries, also keyed by cache name, so one DiskCache can have a pool
     * in each map.
     */
    public static final Map<String, DownloadExecutor> synchroExecutors = new Hashtable<String, DownloadExecutor>();
    /**
     * A key present here makes scheduleDownloads skip that entry; lookups depend on
     * DownloadEntry's equals and hashCode.
     */
    public static final Map<DownloadEntry, Future<?>> futures = new Hashtable<DownloadEntry, Future<?>>();

    public static String userAgent = "";

    public static WifiManager wifiManager;

    /**
     * Held weakly, so once the resolver is collected, getService returns null and tasks receive a
     * null service.
     */
    public static WeakReference<RequestResolver> serviceRef;

    public interface WifiLockPolicy {
    }

    public static void initWifi(Context context) {
        wifiManager = (WifiManager) context.getApplicationContext().getSystemService(
                Context.WIFI_SERVICE);
    }

    /**
     * Entries without a tracked future are ignored; cancel(true) also sets the task's cancelled
     * flag through PrioritizedFuture.
     */
    public static void cancelAll(final List<? extends DownloadEntry> entries) {
        synchronized (futures) {
            for (final DownloadEntry entry : entries) {
                final Future<?> future = futures.get(entry);
                if (future != null) {
                    future.cancel(true);
                    futures.remove(entry);
                }
            }
        }
    }

    /**
     * Fallback Content-Length for a 206 chunk response in StreamDownloader; 524288 bytes is 512
     * KiB.
     */
    public static long maxChunkSize = 524288L;

    public static final DownloadPolicy defaultPolicy = new DefaultPolicy();
    public static WifiManager.WifiLock wifiLock;

    public static RequestResolver getService() {
        synchronized (DownloadScheduler.class) {
            return serviceRef != null ? serviceRef.get() : null;
        }
    }

    /**
     * 96 * 512 = 49152 bytes; returned by WifiLockHandler.getThreshold.
     */
    public static long minChunkSize = 96 * 512;

    public static class WifiLockHandler implements WifiLockPolicy {

        /**
         * Creates the lock lazily on first use. Because it is reference-counted, each acquire
         * needs a matching releaseLock before Wi-Fi is released.
         */
        public void acquireLock() {
            if (wifiLock == null) {
                wifiLock = wifiManager.createWifiLock(WifiManager.WIFI_MODE_FULL,
                        "DownloadManager");
                wifiLock.setReferenceCounted(true);
            }
            wifiLock.acquire();
        }

        /**
         * Requires acquireLock to have run first; wifiLock is null until then.
         */
        public void releaseLock() {
            wifiLock.release();
        }

        public long getThreshold() {
            return minChunkSize;
        }
    }

    /**
     * Removes the entry only if the tracked future is this one, so a finishing old task cannot
     * drop a newer future scheduled for an equal entry.
     */
    public static void onTaskDone(DownloadExecutor.PrioritizedFuture<?> future) {
        final DownloadEntry entry = (DownloadEntry) future.result;
        synchronized (futures) {
            if (entry != null && futures.get(entry) == future) {
                futures.remove(entry);
            }
        }
    }

    /**
     * The unlocked containsKey skips locking once an executor exists, and the second check under
     * the lock stops two threads from building two executors. snapshot is used only when the
     * executor is first built. Returns null without storing anything when the cache key is not
     * configured, so a later call tries again.
     */
    public static DownloadExecutor getSynchroExecutor(final String cacheKey,
                                                      final DownloadStats snapshot) {
        DownloadExecutor executor = null;
        if (!synchroExecutors.containsKey(cacheKey)) {
            synchronized (synchroExecutors) {
                if (!synchroExecutors.containsKey(cacheKey)) {
                    final DiskCache cache = CacheManager.getCache(cacheKey);
                    if (cache != null) {
                        executor = new DownloadExecutor(cache, snapshot);
                        synchroExecutors.put(cacheKey, executor);
                    }
                } else
                    executor = synchroExecutors.get(cacheKey);
            }
        } else
            executor = synchroExecutors.get(cacheKey);

        return executor;
    }

    /**
     * Same double-checked creation as getSynchroExecutor, over the smart map.
     */
    public static DownloadExecutor getSmartExecutor(final String cacheKey,
                                                    final DownloadStats snapshot) {
        DownloadExecutor executor = null;
        if (!smartExecutors.containsKey(cacheKey)) {
            synchronized (smartExecutors) {
                if (!smartExecutors.containsKey(cacheKey)) {
                    DiskCache cache = CacheManager.getCache(cacheKey);
                    if (cache != null) {
                        executor = new DownloadExecutor(cache, snapshot);
                        smartExecutors.put(cacheKey, executor);
                    }
                } else
                    executor = smartExecutors.get(cacheKey);
            }
        } else
            executor = smartExecutors.get(cacheKey);

        return executor;
    }

    /**
     * Submits a task and tracks its future for each entry not already tracked. Returns how many
     * submitted entries match the media-type filter, or every submitted entry when the filter is
     * null. Example: three entries with one already tracked and a null filter give 2.
     */
    public static int scheduleDownloads(final String mediaTypeFilter,
                                        final boolean notify, final DownloadStats snapshot, final DownloadEntry... entries) {

        final RequestResolver service = getService();
        int count = 0;

        for (final DownloadEntry entry : entries) {
            // The lock covers the check, executor lookup, submit and put, so scheduling is atomic
            // with cancelAll and onTaskDone.
            synchronized (futures) {

                // Don't schedule downloads when already scheduled
                if (futures.containsKey(entry)) {
                    continue;
                }
                // Smart entries at any priority other than NOW also go to the synchro map, under
                // their own cache name.
                final boolean smartCache = entry.priority == DownloadEntry.Priority.NOW
                        && "smart".equals(entry.cacheName);

                final DownloadExecutor executor = smartCache ? getSmartExecutor(
                        entry.cacheName, snapshot) : getSynchroExecutor(entry.cacheName,
                        snapshot);

                // A null executor means the cache name is not configured; such an entry gets
                // notifyError and is not tracked. Otherwise it is submitted as pinned when its
                // media type is in CacheManager.pinnedKeys.
                if (executor != null) {

                    // Check if pinned
                    final boolean isPinned = CacheManager.pinnedKeys
                            .contains(entry.mediaType);

                    // Submit task
                    final Future<?> future = executor.submit(new TaskConfig(entry,
                            defaultPolicy, notify, isPinned, service));

                    if (mediaTypeFilter == null
                            || mediaTypeFilter.equals(entry.mediaType))
                        count++;

                    // Track download
                    futures.put(entry, future);
                } else
                    entry.notifyError(new IllegalStateException(
                            "No executor available for cache " + entry.cacheName));
            }
        }
        return count;
    }
}
