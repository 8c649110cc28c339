/*
 * Stores cache entries that link a cache key to a second target id, adding a LINK_TARGET_ID text
 * column to three base cache-entry columns. fillValues and putValues write the same four values,
 * in the order getColumns lists them. Neither consults overwrite, so every value is put, including
 * nulls.
 */
package app.data.dao;

import android.content.ContentValues;

import app.data.model.EntityCacheEntry;
import app.database.core.AppDatabase;
import app.database.core.Column;

import java.util.ArrayList;
import java.util.List;

public class LinkedItemTable extends CacheEntryDao2 {

    public LinkedItemTable(final AppDatabase database, final String tableName) {
        super(database, tableName);
    }

    @Override
    public void fillValues(final ContentValues values, final Object oo, boolean overwrite) {
        // The cast is unchecked, so an object that is not an EntityCacheEntry fails with
        // ClassCastException.
        final EntityCacheEntry entity = (EntityCacheEntry)oo;
        values.put(CacheEntryDao2.CacheEntryColumns.cacheKeyColumn.name, entity.cacheKey);
        values.put(CacheEntryDao2.CacheEntryColumns.targetIdColumn.name, entity.targetId);
        values.put(CacheEntryDao2.CacheEntryColumns.indexOrderColumn.name, entity.index);
        values.put(LinkedItemColumns.targetId.name, entity.linkTargetId);
    }

    @Override
    public List<Column> getColumns() {
        // A column added here must also be written by fillValues and putValues, which mirror this
        // list.
        final List<Column> fields = new ArrayList<Column>();
        fields.add(CacheEntryDao2.CacheEntryColumns.cacheKeyColumn);
        fields.add(CacheEntryDao2.CacheEntryColumns.targetIdColumn);
        fields.add(CacheEntryDao2.CacheEntryColumns.indexOrderColumn);
        fields.add(LinkedItemColumns.targetId);
        return fields;
    }

    @Override
    public void putValues(final ContentValues values, final EntityCacheEntry entity, boolean overwrite) {
        values.put(CacheEntryDao2.CacheEntryColumns.cacheKeyColumn.name, entity.cacheKey);
        values.put(CacheEntryDao2.CacheEntryColumns.targetIdColumn.name, entity.targetId);
        values.put(CacheEntryDao2.CacheEntryColumns.indexOrderColumn.name, entity.index);
        values.put(LinkedItemColumns.targetId.name, entity.linkTargetId);
    }

    public interface LinkedItemColumns {
        Column targetId = new Column("LINK_TARGET_ID", "TEXT");
    }
}
