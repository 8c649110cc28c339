/*
 * Static access to the ENTRY table through a shared helper: open stores the helper, and until it
 * is called each method does nothing or returns an empty list. EntryTable turns media lookups into
 * parameterised queries, writes entries with replace-on-conflict, and rebuilds DownloadEntry
 * objects from rows, storing the state as its enum ordinal.
 */
package app.download.cache;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.download.DownloadEntry;
import app.download.MediaInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The ENTRY table of cache_info.db: one row per media file held (or awaited) by a disk cache.
 */
public final class CacheDatabase {

    /**
     * Set by open; read by every query here and by CacheRegistry.processQueue.
     */
    public static CacheDatabaseHelper helper;

    public static void open(CacheDatabaseHelper databaseHelper) {
        helper = databaseHelper;
    }

    public static void delete(List<DownloadEntry> entries) {
        if (helper == null) return;
        // Each entry is deleted by its own statement, outside a transaction, so a failure midway
        // leaves the earlier deletes done.
        SQLiteDatabase db = helper.getWritableDatabase();
        for (DownloadEntry entry : entries) {
            db.delete("ENTRY", "ID=?", new String[]{entry.getId()});
        }
    }

    public static class EntryTable implements CacheTable {

        /**
         * Entries of the media in the named cache (any cache when null); with exactQuality only
         * the media's own quality. The comparator, when given, puts the best quality first.
         */
        public List<DownloadEntry> find(MediaInfo media, String cacheName, boolean exactQuality,
                                        final Comparator<Integer> comparator) {
            List<DownloadEntry> entries = new ArrayList<DownloadEntry>();
            if (helper == null) return entries;
            // The clause grows with the filters, and args stays in step with its placeholders.
            // Values are bound, never concatenated into the SQL.
            StringBuilder where = new StringBuilder("MEDIA_ID=? AND TYPE=?");
            List<String> args = new ArrayList<String>();
            args.add(media.getMediaId());
            args.add(media.getMediaType());
            if (cacheName != null) {
                where.append(" AND CACHE=?");
                args.add(cacheName);
            }
            if (exactQuality) {
                where.append(" AND QUALITY=?");
                // Quality is bound as text, since selection arguments are strings.
                args.add(String.valueOf(media.getQuality()));
            }
            // Null columns fetch every column; rows come oldest TIMESTAMP first.
            Cursor cursor = helper.getReadableDatabase().query("ENTRY", null, where.toString(),
                    args.toArray(new String[0]), null, null, "TIMESTAMP");
            try {
                while (cursor.moveToNext()) {
                    entries.add(read(cursor));
                }
            } finally {
                cursor.close();
            }
            if (comparator != null) {
                // The arguments are swapped, so the order is descending by the comparator: with
                // natural order, qualities 1, 3, 2 become 3, 2, 1. The sort is stable, so equal
                // qualities keep their timestamp order.
                Collections.sort(entries, new Comparator<DownloadEntry>() {
                    @Override
                    public int compare(DownloadEntry a, DownloadEntry b) {
                        return comparator.compare(b.quality, a.quality);
                    }
                });
            }
            return entries;
        }

        public void save(DownloadEntry entry) {
            if (helper == null) return;
            ContentValues values = new ContentValues();
            values.put("ID", entry.getId());
            values.put("MEDIA_ID", entry.mediaId);
            values.put("LOCAL_PATH", entry.relativePath);
            values.put("TYPE", entry.mediaType);
            values.put("QUALITY", entry.quality);
            // STATUS holds the enum ordinal; a null state is saved as 0, which reads back as the
            // first State constant.
            values.put("STATUS", entry.state == null ? 0 : entry.state.ordinal());
            values.put("SIZE", entry.size);
            values.put("CACHE", entry.cacheName);
            values.put("TIMESTAMP", entry.downloadDate);
            values.put("METADATA", entry.extra);
            // A conflicting row is replaced rather than failing the insert.
            helper.getWritableDatabase().insertWithOnConflict("ENTRY", null, values,
                    SQLiteDatabase.CONFLICT_REPLACE);
        }

        public void delete(List<DownloadEntry> entries) {
            CacheDatabase.delete(entries);
        }

        public void deleteCache(String cacheName) {
            if (helper == null) return;
            helper.getWritableDatabase().delete("ENTRY", "CACHE=?", new String[]{cacheName});
        }

        public final DownloadEntry read(Cursor cursor) {
            DownloadEntry entry = new DownloadEntry();
            // getColumnIndexOrThrow fails with IllegalArgumentException if a column is absent.
            entry.mediaId = cursor.getString(cursor.getColumnIndexOrThrow("MEDIA_ID"));
            entry.relativePath = cursor.getString(cursor.getColumnIndexOrThrow("LOCAL_PATH"));
            entry.mediaType = cursor.getString(cursor.getColumnIndexOrThrow("TYPE"));
            entry.quality = cursor.getInt(cursor.getColumnIndexOrThrow("QUALITY"));
            // The stored ordinal indexes State.values(), so reordering or removing constants
            // changes what existing rows mean, and an ordinal past the end throws.
            entry.state = DownloadEntry.State.values()[cursor.getInt(cursor.getColumnIndexOrThrow("STATUS"))];
            entry.size = cursor.getLong(cursor.getColumnIndexOrThrow("SIZE"));
            entry.cacheName = cursor.getString(cursor.getColumnIndexOrThrow("CACHE"));
            entry.downloadDate = cursor.getLong(cursor.getColumnIndexOrThrow("TIMESTAMP"));
            entry.extra = cursor.getString(cursor.getColumnIndexOrThrow("METADATA"));
            entry.source = entry;
            return entry;
        }
    }
}
