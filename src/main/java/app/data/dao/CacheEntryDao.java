/*
 * Keeps one metadata row per cached request, keyed by the cache key, holding a checksum, a server
 * timestamp, a soft and a hard TTL, and a total. fillValues writes every field of a CacheEntry.
 * The only read path is getChecksum, which returns the stored checksum for one key. mapRow always
 * throws, so whole entries cannot be loaded back through the generic DAO row mapping.
 */
package app.data.dao;

import android.content.ContentValues;
import android.database.Cursor;

import app.util.ToStringHelper;
import app.data.model.CacheEntry;
import app.database.core.AppDatabase;
import app.database.core.Column;
import app.util2.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class CacheEntryDao extends AbstractDao {

    public CacheEntryDao(AppDatabase db) {
        super(db);
    }

    /**
     * Every column is put, whatever its value, and includeJson is not consulted, so writing an
     * entry replaces all of its metadata fields at once.
     */
    @Override
    public void fillValues(ContentValues cv, Object o, boolean includeJson) {
        CacheEntry entry = (CacheEntry) o;
        cv.put(CacheEntryColumns.cacheKeyColumn.name, entry.getCacheKey());
        cv.put(CacheEntryColumns.checksumColumn.name, entry.checksum);
        cv.put(CacheEntryColumns.serverTimestampColumn.name, entry.serverTimestamp);
        cv.put(CacheEntryColumns.softTtlColumn.name, entry.softTtl);
        cv.put(CacheEntryColumns.hardTtlColumn.name, entry.hardTtl);
        cv.put(CacheEntryColumns.totalColumn.name, entry.total);
    }

    @Override
    public List<Column> getColumns() {
        List<Column> columns = new ArrayList<Column>();
        columns.add(CacheEntryColumns.cacheKeyColumn);
        columns.add(CacheEntryColumns.checksumColumn);
        columns.add(CacheEntryColumns.serverTimestampColumn);
        columns.add(CacheEntryColumns.softTtlColumn);
        columns.add(CacheEntryColumns.hardTtlColumn);
        columns.add(CacheEntryColumns.totalColumn);
        return columns;
    }

    @Override
    public Column getIdColumn() {
        return CacheEntryColumns.cacheKeyColumn;
    }

    @Override
    public Object getId(Object object) {
        return ((CacheEntry) object).getCacheKey();
    }

    /**
     * Reads only the checksum for one request key. The key is bound as a query argument rather
     * than placed in the SQL text. With no matching row moveToFirst is false and the method
     * returns null, which callers cannot tell apart from a stored null checksum. The finally block
     * closes the cursor on the return path and on an exception.
     */
    public String getChecksum(String requestHash) {
        Cursor cursor = null;
        try {
            cursor = getQueryExecutor().rawQuery2(String.format("SELECT %s FROM %s WHERE %s=?",
                            CacheEntryColumns.checksumColumn.name,
                            "cacheEntries",
                            CacheEntryColumns.cacheKeyColumn.name),
                new String[] { requestHash });

            if (!cursor.moveToFirst()) {
                return null;
            }
            return cursor.getString(0);

        } finally {
            StringUtils.closeQuietly(cursor);
        }
    }

    @Override
    public String getTableName() {
        return "cacheEntries";
    }

    /**
     * CacheEntry objects are only ever written by this DAO, never rebuilt from a cursor.
     */
    @Override
    public Object mapRow(Cursor cursor) {
        throw new UnsupportedOperationException(
                "Cannot instantiate a cache entry from a cursor");
    }

    public interface CacheEntryColumns {
        Column cacheKeyColumn = ToStringHelper.primaryKey("CACHE_KEY", "TEXT");
        Column checksumColumn = new Column("CHECKSUM", "TEXT");
        Column serverTimestampColumn = new Column("SERVER_TIMESTAMP", "INTEGER");
        Column softTtlColumn = new Column("SOFT_TTL", "INTEGER");
        Column hardTtlColumn = new Column("HARD_TTL", "INTEGER");
        Column totalColumn   = new Column("TOTAL", "INTEGER");
    }
}
