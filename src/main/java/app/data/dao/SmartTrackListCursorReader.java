/*
 * Copies rows from a cursor into the link table, taking each row's link target id from a smart
 * track list cache key. It follows the flow of ActivityCursorReader: pooled entries, column
 * indices set beforehand, and a cursor already on a row, read before each move.
 */
package app.data.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import app.data.model.EntityCacheEntry;
import app.util.AppHelpers;
import app.util2.ObjectPool;

public class SmartTrackListCursorReader {

    public final SQLiteDatabase database;
    public final LinkedItemTable linkTable;
    public final ObjectPool<EntityCacheEntry> pool;
    public int countColumn;
    public int titleColumn;
    public int uriColumn;

    public SmartTrackListCursorReader(final SQLiteDatabase database, final LinkedItemTable linkTable) {
        pool = new SmartTrackListEntryPool(this);
        this.database = database;
        this.linkTable = linkTable;
    }

    public final void readEntries(final Cursor cursor) {
        do {
            final EntityCacheEntry entity = pool.obtain();
            try {
                String entityId = null;
                final String uri = cursor.getString(uriColumn);
                if(TextUtils.isEmpty(uri)) {
                    entityId = "unknown";
                } else {
                    // the id runs from the prefix up to the next underscore
                    if(uri.startsWith("/smarttracklist/")) {
                        // 16 is the length of "/smarttracklist/", so "/smarttracklist/42_x" gives
                        // "42". With no underscore after the prefix, the id runs to the next '/'.
                        final int end = uri.indexOf("_", 16);
                        // An underscore right after the prefix, as in "/smarttracklist/_x", makes
                        // end equal 16 and the substring empty, which the check below turns into
                        // "unknown".
                        entityId = end < 0 ? AppHelpers.segmentAt(16, uri) : uri.substring(16, end);
                    }
                    // A key without the smart track list prefix leaves entityId null, so it is
                    // also stored as "unknown".
                    if(TextUtils.isEmpty(entityId)) {
                        entityId = "unknown";
                    }
                }
                entity.cacheKey = uri;
                entity.index = cursor.getInt(countColumn);
                entity.targetId = cursor.getString(titleColumn);
                entity.linkTargetId = entityId;
                linkTable.insertEntity(entity, 5, database);
            } catch (final Throwable e) {
                // A failing row hands its entry back through recycle before rethrowing, which ends
                // the loop with later rows unread.
                pool.recycle(entity);
                throw e;
            }
            // On success the entry is cleared and offered back to the pool's queue for the next
            // row.
            pool.clear(entity);
            pool.pool.offer(entity);
        }
        while(cursor.moveToNext());
    }
}
