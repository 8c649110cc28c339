/*
 * Static facade over two disk caches keyed "smart" and "synchro". configure builds both caches and
 * sets the initialized flag. Until then, most entry points return early with null, 0, false or
 * nothing. Lookups ask CacheRegistry for a media item's download entries, pick a downloaded one
 * using a media-type quality comparator, and check that its file exists and is non-empty before
 * returning a path or stream. Misses become pending smart entries handed to DownloadScheduler,
 * while file work and the throttled smart cleanup run on one shared single-thread executor. All of
 * this state lives in static fields shared by every caller.
 */
package app.download;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import app.download.cache.CacheRegistry;
import app.download.cache.CacheTable;
import app.download.stats.DownloadStats;
import app.logging.ErrorReporter;
import app.time.Duration;
import app.time.MillisDuration;

import com.garlemex.core.legacy.cache.download.statistics.CacheMediaInformation;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public final class CacheManager {

    /**
     * Single worker thread, so FileDeleteTask and CacheCleanupTask jobs submitted here run one at
     * a time in submission order; the same executor is handed to the FileMover below.
     */
    public static final Executor executor = Executors.newSingleThreadExecutor();

    public static final CacheTable policy = new CacheRegistry.InMemoryCacheTable();
    /**
     * The FileMover shares the in-memory table and the single-thread executor; refresh calls its
     * retryPendingDeletions on every call.
     */
    public static final FileMover cleaner = new FileMover(policy, executor);
    /**
     * Elapsed-realtime milliseconds since boot at the last smart cleanup launch. It starts at
     * zero, so the first refreshIfDue runs as soon as the device has been up longer than the
     * delay.
     */
    public static long lastRunTime;

    /**
     * Each observer gets onEvent with the media item at the start of every enqueue that passes its
     * initialized and cache checks.
     */
    public static final Set<DownloadListener2> observers = new HashSet<DownloadListener2>();

    /**
     * Filled by configure under "smart" and "synchro"; getCache reads it and returns null for any
     * other key, including null.
     */
    public static final Map<String, DiskCache> caches = new HashMap<String, DiskCache>();
    /**
     * Quality comparators per media type, stored as raw Comparator; the null key holds the
     * fallback that getComparator returns for unregistered types.
     */
    public static final Map<String, Comparator> comparators = new HashMap<String, Comparator>();

    // Shared statistics
    public static final DownloadStats statistics = new DownloadStats();

    /**
     * Set true only after both caches are built without an exception; configure does nothing once
     * it is true.
     */
    public static boolean initialized = false;
    /**
     * Media types whose downloads DownloadScheduler submits as pinned; being a list, it keeps
     * duplicates.
     */
    public static final List<String> pinnedKeys = new ArrayList<String>();

    /**
     * Minimum gap between smart cleanups used by refresh; refreshIfDue casts the delay to
     * MillisDuration and reads its millis field.
     */
    public static Duration longInterval = Duration.of(1L, TimeUnit.MINUTES);
    public static final Duration shortInterval = Duration.of(2L, TimeUnit.SECONDS);

    // Fallback comparator for media types without their own
    static {
        comparators.put(null, new IntegerComparator());
    }

    /**
     * Clears the registry entries under "smart" and all files of the smart DiskCache (skipped when
     * it is not configured). It then passes the synchro DiskCache to CacheRegistry.clearEntries;
     * that value is null before configure.
     */
    public static void clearSmartCache() {

        CacheRegistry.clearCache("smart");

        final DiskCache smartCache = getCache("smart");
        if (smartCache != null) smartCache.clearAll();

        CacheRegistry.clearEntries(getCache("synchro"));
    }

    /**
     * Appends each key in argument order, with no duplicate filtering.
     */
    public static void addPinnedKeys(final String... keys) {
        for (String key : keys)
            pinnedKeys.add(key);
    }

    /**
     * containsKey is used rather than a null check on get. A type mapped explicitly to null
     * therefore returns null, while a null key returns the fallback.
     */
    public static Comparator<Integer> getComparator(final String key) {
        return comparators.containsKey(key) ? comparators.get(key) : comparators
                .get(null);
    }

    /**
     * Sets up the registry with the context and reporter, then stores the WifiManager that
     * DownloadScheduler's lock handler needs. It neither builds caches nor sets initialized;
     * configure does that.
     */
    public static void initialize(Context context, ErrorReporter reporter) {
        reporter.logMessage("CacheManager: initializeContext()");
        CacheRegistry.initialize(context, reporter);
        DownloadScheduler.initWifi(context);
    }

    public static class PathResolver {

        /**
         * Returns the item path from the cache of the first entry that is downloaded or partially
         * downloaded. Unlike openCachedStream, the file is not checked for existence or size.
         */
        public String resolvePath(final MediaInfo mediaInfo) {

            if (!initialized) return null;

            final List<DownloadEntry> matchingCaches = CacheRegistry.findEntries(mediaInfo,
                    true);

            // The first downloaded or partial entry decides the result
            DownloadEntry downloadEntry = null;
            for (DownloadEntry candidate : matchingCaches) {
                if (DownloadEntry.State.DOWNLOADED.equals(candidate.state)
                        || DownloadEntry.State.PARTIAL_DOWNLOAD.equals(candidate.state)) {
                    // If this entry's cache is not configured, the loop still breaks, so the
                    // result is null even when a later entry has a configured cache.
                    if (getCache(candidate.cacheName) != null)
                        downloadEntry = candidate;
                    break;
                }
            }
            // getCache is called again for the same name, reading the map value already checked in
            // the loop.
            return downloadEntry != null ? getCache(downloadEntry.cacheName).getItemPath(downloadEntry) : null;
        }
    }

    /**
     * Configures the caches.
     *
     * @param baseDir the base directory for caches.
     */
    public static void configure(final Context context, final File baseDir,
                                 final CacheListener l) {

        // Runs once: after a success, later calls are ignored even with a different baseDir or
        // listener.
        if (!initialized)
            try {
                // The root directory is baseDir's absolute path plus "smart" and a trailing
                // separator.
                final File smartCacheRootDir = new File(baseDir.getAbsolutePath()
                        + File.separator + "smart" + File.separator);

                // The smart cache is registered before the synchro one is built. If synchro
                // construction throws, "smart" stays in caches while initialized remains false.
                caches.put("smart", new DiskCache(context, smartCacheRootDir, "smart", 0, 2,
                        l, 5));

                final File synchroCacheRootDir = new File(baseDir.getAbsolutePath()
                        + File.separator + "synchro" + File.separator);
                caches.put("synchro", new DiskCache(context, synchroCacheRootDir, "synchro",
                        1, 1, l, 3));
                initialized = true;
            } catch (Exception e) {
                // The failure is only logged; callers see it because initialized stays false and
                // every guarded method returns early.
                Log.e("CacheManager", "Cache configuration failed", e);
                initialized = false;
            }
    }

    /**
     * Returns a stream on a downloaded entry whose quality compares equal to the requested one, or
     * else on the downloaded entry with the highest quality. Example with numeric ordering: for
     * downloaded qualities 1, 3, 2, a request for 2 selects the entry with 2, and a request for 5
     * selects 3.
     */
    public static InputStream openCachedStream(final MediaInfo mediaInfo) {

        File targetFile = null;
        if (!initialized) return null;

        final List<DownloadEntry> cacheEntries = CacheRegistry.findEntries(mediaInfo, false);

        final int nbEntries = cacheEntries.size();
        // With no entries at all, null is returned and no download is queued.
        if (nbEntries == 0) return null;

        final Comparator<Integer> comparator = getComparator(mediaInfo.getMediaType());

        DownloadEntry qualitySelection = null;
        DownloadEntry bestCandidate = null;

        for (int i = 0; i < nbEntries; i++) {

            // Check if perfect match
            final DownloadEntry current = cacheEntries.get(i);

            // Only downloaded entries are candidates
            if (DownloadEntry.State.DOWNLOADED.equals(current.state)) {

                // Update best matching candidate
                if (qualitySelection == null
                        || comparator.compare(current.quality,
                        qualitySelection.quality) > 0)
                    qualitySelection = current;

                // Check for quality match
                if (comparator.compare(current.quality, mediaInfo.getQuality()) == 0) {
                    // An exact match ends the scan, so later entries are not considered even if
                    // their quality is higher.
                    bestCandidate = current;
                    break;
                }
            }
        }

        // No best candidate, get best matching
        if (bestCandidate == null) bestCandidate = qualitySelection;

        if (bestCandidate != null) {

            // A configured-cache miss returns null without re-queuing anything.
            final DiskCache cache = getCache(bestCandidate.cacheName);
            if (cache == null) return null;

            targetFile = cache.getFile(bestCandidate);

            final String path = targetFile.getAbsolutePath();

            final File f = new File(path);
            final boolean exists = f.exists();
            final long length = f.length();

            // A zero-length file counts as missing. Both cases go to the enqueue branch and still
            // return null, while a FileNotFoundException on open returns null without queuing.
            if (exists && length != 0)
                try {
                    return new FileInputStream(f);
                } catch (FileNotFoundException e) {
                    return null;
                }
            else
                // Missing or empty file
                enqueue(bestCandidate, null, false);
        }
        // Reached when no downloaded entry exists or after the missing-file branch; the caller
        // cannot tell these apart.
        return null;
    }

    /**
     * @param key the key of the target cache.
     * @return the size of the folder, in bytes.
     */
    public static long getSize(final String key) {
        // Returns 0 both before configure and for unknown keys, so a zero does not prove an empty
        // folder.
        if (!initialized) return 0;

        final DiskCache cache = getCache(key);

        if (cache == null) {
            return 0;
        }
        // The size comes from StorageUtils.folderSize on the cache root folder, not from registry
        // entries.
        return StorageUtils.folderSize(cache.getRootFolder());
    }

    public static long getSmartSize() {
        return getSize("smart");
    }

    public static long getSynchroSize() {
        return getSize("synchro");
    }

    /**
     * Runs only when key names a configured cache. Observers hear of the media first. The matching
     * registry entries are then saved and passed, with the cache root path, to a FileDeleteTask on
     * the single-thread executor, so the file work happens after this call returns.
     */
    public static void enqueue(final MediaInfo media, final String key, final boolean limit) {

        if (!initialized) return;

        final DiskCache cache = getCache(key);

        if (cache == null) return;

        for (final DownloadListener2 listener : observers)
            listener.onEvent(media);

        List<DownloadEntry> cacheEntries;

        if (key == null)
            cacheEntries = CacheRegistry.findEntries(media, limit);
        else
            cacheEntries = CacheRegistry.findEntries(media, key, limit,
                    getComparator(media.getMediaType()));

        // Saving happens synchronously on the caller's thread, so the registry is updated before
        // the queued task runs.
        CacheRegistry.saveAll(cacheEntries);

        final String path = cache.getRootFolder().getAbsolutePath();
        final FileDeleteTask task = new FileDeleteTask(cacheEntries, path);

        executor.execute(task);
    }

    public static void enqueueSmart(final MediaInfo media, final boolean limit) {
        enqueue(media, "smart", limit);
    }

    public static void enqueueSynchro(final MediaInfo media, final boolean limit) {
        enqueue(media, "synchro", limit);
    }

    /**
     * Returns null for unknown keys and before configure; most callers here check for that.
     */
    public static DiskCache getCache(final String key) {
        return caches.get(key);
    }

    /**
     * On a hit, calls the listener's onCompleted with the file's size and path. On a miss, builds
     * a pending smart entry and schedules it. Either way the outcome is added to info, and an
     * entry is saved to the registry only if its cache name is "smart".
     */
    public static void loadOrQueue(final MediaInfo mediaInfo,
                                   final CacheMediaInformation info, final DownloadEntry.Priority priority,
                                   final DownloadListener listener) {

        if (!initialized) return;

        // Find download entries
        List<DownloadEntry> entries = CacheRegistry.findEntries(mediaInfo, false);

        // Resolve a downloaded entry; the first downloaded one decides the result
        DownloadEntry downloadedEntry = null;
        String path = null;
        // If the first downloaded entry's cache is not configured, the loop still stops, leaving
        // path null so a new download is scheduled.
        for (int i = 0, len = entries.size(); i < len; i++) {
            final DownloadEntry entry = entries.get(i);
            if (DownloadEntry.State.DOWNLOADED.equals(entry.state)) {

                final DiskCache cache = getCache(entry.cacheName);
                if (cache != null) {
                    path = cache.getFile(entry).getAbsolutePath();
                    downloadedEntry = entry;
                }
                break;
            }
        }

        // Stays -1 until a file is found; on a hit it holds the byte length passed to onCompleted.
        long fileSize = -1;

        // Verify that file exists if entry found
        if (downloadedEntry != null) {
            final File f = new File(path);
            final boolean exists = f.exists();
            fileSize = f.length();

            // A missing or empty file is treated as a miss: the found entry is dropped for this
            // call and a new pending entry is built below.
            if (!exists || fileSize == 0) {
                path = null;
                downloadedEntry = null;
            }
        }

        // Create download entry if not found
        DownloadEntry downloadEntry = downloadedEntry;
        if (downloadEntry == null) {
            // Schedule for later download
            downloadEntry = new DownloadEntry();
            downloadEntry.setSource(mediaInfo);
            // Request time is wall-clock milliseconds, unlike the elapsedRealtime used for cleanup
            // throttling.
            downloadEntry.requestTime = System.currentTimeMillis();
            downloadEntry.cacheName = "smart";
            // The listener is attached only to a newly built entry; on a hit it is called directly
            // instead.
            downloadEntry.addListener(listener);
            downloadEntry.state = DownloadEntry.State.PENDING_DOWNLOAD;
            // NOW priority on a smart entry sends it to DownloadScheduler's smart executor; any
            // other priority uses the synchro executor map under the same cache name.
            downloadEntry.priority = priority;
        }

        // Insert entry in cache index
        if ("smart".equals(downloadEntry.cacheName))
            CacheRegistry.save(downloadEntry);

        // path is null exactly when no usable downloaded file was found. The scheduling call below
        // passes no media-type filter and notify false, and skips the entry if a future is already
        // tracked for it.
        if (path == null) {
            // Register miss
            info.add(mediaInfo, false);

            // Schedule download
            final int count = DownloadScheduler.scheduleDownloads(null, false, statistics,
                    downloadEntry);
        } else {
            // Register hit
            info.add(downloadEntry, true);

            // fileSize here is the length read during the existence check above.
            listener.onCompleted(downloadEntry, fileSize, path);

            statistics.recordHit(downloadEntry);
        }
    }

    /**
     * cleaner.retryPendingDeletions runs on every call; only the smart cleanup is throttled by
     * longInterval.
     */
    public static void refresh(final String key) {
        cleaner.retryPendingDeletions();
        refreshIfDue(key, longInterval);
    }

    /**
     * Starts a CacheCleanupTask for the smart cache on the shared executor only when more than
     * delay has passed since the last start; keys other than "smart" are ignored. Example: with a
     * delay of 60000 ms and a last run at 100000 ms, nothing runs at 150000 ms (gap 50000), but a
     * run starts at 160001 ms.
     */
    public static void refreshIfDue(final String key, final Duration delay) {

        if (!initialized) return;

        if (!"smart".equals(key)) return;

        if (SystemClock.elapsedRealtime() - lastRunTime > ((MillisDuration) delay).millis) {
            // The timestamp is updated before the cache lookup, so a missing smart cache still
            // resets the throttle.
            lastRunTime = SystemClock.elapsedRealtime();
            final DiskCache smartCache = getCache("smart");
            if (smartCache != null) executor.execute(new CacheCleanupTask(smartCache));
        }
    }

    /**
     * Cancels any tracked download for this media in the smart cache. The fresh entry is used as a
     * key in DownloadScheduler.futures, so it finds a tracked download only through
     * DownloadEntry's equals and hashCode.
     */
    public static void queueSmart(final MediaInfo mediaInfo) {
        if (!initialized) return;

        final DownloadEntry downloadEntry = new DownloadEntry();
        downloadEntry.setSource(mediaInfo);
        downloadEntry.cacheName = "smart";

        DownloadScheduler.cancelAll(Collections.singletonList(downloadEntry));
    }

    /**
     * Builds a lookup item from the id alone, with empty strings for the other two constructor
     * arguments. Returns true only when the synchro cache's storage delegate gives index 0 for it,
     * and false when the synchro cache is not configured.
     */
    public static boolean isSynced(String mediaId) {
        final MediaInfo mediaInfo = new ConcreteMediaItem("", mediaId, "");

        final DiskCache cache = getCache("synchro");
        if (cache == null) return false;

        return cache.storageDelegate.indexOf(mediaInfo) == 0;
    }

    /**
     * Cancels tracked synchro downloads for each non-null item; null items are skipped, and an
     * empty list cancels nothing.
     */
    public static void queueSynchro(final List<? extends MediaInfo> mediaInfo) {
        if (!initialized) return;

        final List<DownloadEntry> downloadEntries = new ArrayList<DownloadEntry>();
        for (int i = 0; i < mediaInfo.size(); i++) {
            if (mediaInfo.get(i) != null) {
                final DownloadEntry candidate = new DownloadEntry();
                candidate.setSource(mediaInfo.get(i));
                candidate.cacheName = "synchro";
                downloadEntries.add(candidate);
            }
        }
        DownloadScheduler.cancelAll(downloadEntries);
    }
}
