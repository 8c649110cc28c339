/*
 * Copies rows from a cursor into the link table, turning each row's cache key into a link target
 * id chosen by its type prefix. Entries come from a pool and go back to it after each row, so one
 * reader reuses objects across the whole cursor. The three column indices must be set before
 * readEntries, and the cursor must already stand on a row, since the do-while reads before it
 * moves.
 */
package app.data.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import app.data.model.EntityCacheEntry;
import app.util.AppHelpers;
import app.util2.ObjectPool;

public class ActivityCursorReader {

    public final SQLiteDatabase database;
    public final LinkedItemTable linkTable;
    public final ObjectPool<EntityCacheEntry> pool;
    public int countColumn;
    public int titleColumn;
    public int uriColumn;

    public ActivityCursorReader(final SQLiteDatabase database, final LinkedItemTable linkTable) {
        pool = new ActivityEntryPool(this);
        this.database = database;
        this.linkTable = linkTable;
    }

    public final void readEntries(final Cursor cursor) {
        do {
            final EntityCacheEntry entity = pool.obtain();
            try {
                final String uri = cursor.getString(uriColumn);
                String entityId = null;
                if(TextUtils.isEmpty(uri)) {
                    entityId = "unknown";
                } else {
                    // the id follows the type prefix of the cache key
                    if(uri.startsWith("/user/")) {
                        // Each offset is its prefix's length: "/user/" has 6 characters,
                        // "/playlist/" 10 and "/album/" 7.
                        entityId = AppHelpers.segmentAt(6, uri);
                    } else if(uri.startsWith("/playlist/")) {
                        entityId = AppHelpers.segmentAt(10, uri);
                    } else if(uri.startsWith("/album/")) {
                        entityId = AppHelpers.segmentAt(7, uri);
                    }
                    // Any other prefix leaves entityId null, and it is stored as "unknown" like an
                    // empty result.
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
                pool.recycle(entity);
                throw e;
            }
            // On success the entry is cleared and offered straight to the pool's queue for the
            // next row.
            pool.clear(entity);
            pool.pool.offer(entity);
        }
        while(cursor.moveToNext());
    }
}
