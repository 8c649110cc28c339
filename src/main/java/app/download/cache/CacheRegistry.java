/*
 * Static front for the cache index: initialize opens the database helper that every other call
 * depends on, and the methods delegate to one shared EntryTable to look up, save and clear entries
 * per cache. processQueue reads the pending rows of one cache and hands them to the download
 * scheduler.
 */
package app.download.cache;

import android.content.Context;

import app.download.CacheManager;
import app.download.DiskCache;
import app.download.DownloadEntry;
import app.download.DownloadScheduler;
import app.download.MediaInfo;
import app.logging.ErrorReporter;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The cache index: which media each disk cache holds, in which state.
 */
public final class CacheRegistry {

    public static final CacheDatabase.EntryTable entries = new CacheDatabase.EntryTable();

    public static class InMemoryCacheTable extends CacheDatabase.EntryTable {
    }

    public static void initialize(Context context, ErrorReporter reporter) {
        CacheDatabase.open(new CacheDatabaseHelper(context, reporter));
    }

    public static List<DownloadEntry> findEntries(MediaInfo media, boolean exactQuality) {
        // A null cache name searches every cache; with no comparator, entries stay in timestamp
        // order.
        return entries.find(media, null, exactQuality, null);
    }

    public static List<DownloadEntry> findEntries(MediaInfo media, String cacheName, boolean exactQuality,
                                                  Comparator<Integer> comparator) {
        return entries.find(media, cacheName, exactQuality, comparator);
    }

    public static void save(DownloadEntry entry) {
        entries.save(entry);
    }

    public static void saveAll(List<DownloadEntry> downloadEntries) {
        // Each entry is its own write; there is no shared transaction.
        for (DownloadEntry entry : downloadEntries) {
            entries.save(entry);
        }
    }

    public static void clearCache(String cacheName) {
        entries.deleteCache(cacheName);
    }

    public static void clearEntries(DiskCache cache) {
        // A null cache is ignored rather than clearing anything.
        if (cache != null) entries.deleteCache(cache.cacheName);
    }

    /**
     * A media no longer present in the named cache loses its entries there.
     */
    public static void setPresent(MediaInfo media, String cacheName, boolean present) {
        // present true changes nothing; false finds the media's entries of every quality in that
        // cache and deletes them.
        if (!present) entries.delete(entries.find(media, cacheName, false, null));
    }

    /**
     * Schedules the entries of the cache still waiting for their download.
     */
    public static void processQueue(String cacheName) {
        List<DownloadEntry> pending = new ArrayList<DownloadEntry>();
        // Without an opened database nothing is scheduled.
        if (CacheDatabase.helper == null) return;
        // Rows are matched on the PENDING_DOWNLOAD ordinal, the same encoding save writes, oldest
        // first.
        android.database.Cursor cursor = CacheDatabase.helper.getReadableDatabase().query("ENTRY", null,
                "CACHE=? AND STATUS=?", new String[]{cacheName,
                        String.valueOf(DownloadEntry.State.PENDING_DOWNLOAD.ordinal())}, null, null, "TIMESTAMP");
        try {
            while (cursor.moveToNext()) {
                DownloadEntry entry = entries.read(cursor);
                // Every queued entry is given LATER priority before scheduling.
                entry.priority = DownloadEntry.Priority.LATER;
                pending.add(entry);
            }
        } finally {
            cursor.close();
        }
        DownloadScheduler.scheduleDownloads(null, false, CacheManager.statistics,
                pending.toArray(new DownloadEntry[0]));
    }
}
