/*
 * Stores ordered cache entries that link a cache key to target ids for one entity, in a table
 * whose name is built from that entity. Each row is an EntityCacheEntry keyed by two primary-key
 * columns, CACHE_KEY and INDEX_ORDER, so the single-id methods of AbstractDao throw instead of
 * answering. Writes go from fillValues into putValues, reads go through mapRow, and change events
 * are raised under the entity name rather than the cache table name.
 */
package app.data.dao;

import android.content.ContentValues;
import android.database.Cursor;

import app.data.model.EntityCacheEntry;
import app.database.core.AppDatabase;
import app.database.core.Column;
import app.util.ToStringHelper;
import app.util.AppHelpers;

import java.util.ArrayList;
import java.util.List;

public class CacheEntryDao2 extends AbstractDao {

    public final String entityName;
    /**
     * Built by concat from entityName and the suffix "Cache", so entity "episodes" gives
     * "episodesCache"; getTableName returns this value.
     */
    public final String cacheTableName;

    public CacheEntryDao2(AppDatabase database, String key) {
        super(database);
        entityName = key;
        cacheTableName = ToStringHelper.concat(entityName, "Cache");
    }

    @Override
    public void fillValues(ContentValues cv, Object value, boolean overwrite) {
        putValues(cv, (EntityCacheEntry) value, overwrite);
    }

    @Override
    public String getTableName() {
        return cacheTableName;
    }

    /**
     * Observers are told of entityName, not cacheTableName, so anyone watching the entity's table
     * also sees changes to its cache entries.
     */
    @Override
    public void notifyTableChanged() {
        cacheDatabase.notifyTableChanged(entityName);
    }

    /**
     * There is no single id column: the key is the pair CACHE_KEY and INDEX_ORDER, so any caller
     * that needs one id column fails here.
     */
    @Override
    public Column getIdColumn() {
        throw new UnsupportedOperationException("An EntityCacheEntry has 2 primarykeys: CACHE_KEY and INDEX_ORDER");
    }

    @Override
    public Object getId(Object value) {
        EntityCacheEntry entity = (EntityCacheEntry) value;
        throw new UnsupportedOperationException("An EntityCacheEntry has 2 Ids: cache key and index");
    }

    /**
     * A new list is built on each call; the two primaryKey columns together form the composite
     * key, and TARGET_ID is the only plain column.
     */
    @Override
    public List<Column> getColumns() {
        List<Column> columns = new ArrayList<>();

        columns.add(CacheEntryColumns.cacheKeyColumn);
        columns.add(CacheEntryColumns.targetIdColumn);
        columns.add(CacheEntryColumns.indexOrderColumn);

        return columns;
    }


    public interface CacheEntryColumns {
        Column cacheKeyColumn = ToStringHelper.primaryKey("CACHE_KEY", "TEXT");
        Column targetIdColumn = new Column("TARGET_ID", "TEXT");
        Column indexOrderColumn = ToStringHelper.primaryKey("INDEX_ORDER", "INTEGER");
    }


    /**
     * Each call puts all three columns whatever their values, and the update flag does not change
     * what is written.
     */
    public void putValues(ContentValues entityContentValues, EntityCacheEntry entity, boolean update) {
        entityContentValues.put(CacheEntryColumns.cacheKeyColumn.name, entity.cacheKey);
        entityContentValues.put(CacheEntryColumns.targetIdColumn.name, entity.targetId);

        entityContentValues.put(CacheEntryColumns.indexOrderColumn.name, entity.index);
    }


    /**
     * Columns are looked up by name, so the cursor's column order does not have to match
     * getColumns.
     */
    @Override
    public EntityCacheEntry mapRow(Cursor cursor) {
        EntityCacheEntry entity = new EntityCacheEntry();
        entity.cacheKey = AppHelpers.getStringOrNull(cursor, cursor.getColumnIndex(CacheEntryColumns.cacheKeyColumn.name));
        entity.index = AppHelpers.getLongOrZero(cursor, cursor.getColumnIndex(CacheEntryColumns.indexOrderColumn.name));
        entity.targetId = AppHelpers.getStringOrNull(cursor, cursor.getColumnIndex(CacheEntryColumns.targetIdColumn.name));
        return entity;
    }

}
