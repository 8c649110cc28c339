/*
 * Cache layer over AbstractDao built on three tables. Each entity row sits in this dao's table, a
 * join table (joinDao) links entity ids to cache keys with an index order, and the schema dao's
 * table holds per-key metadata such as server timestamp, TTLs, checksum and total. saveEntry
 * writes all three, and queryCache joins them back as T, ece and ce, filtering by key and soft-TTL
 * freshness and ordering by index. init must run before createTable, dropTable, joinClauses or any
 * save, because it creates joinDao. Pooled CacheEntry and EntityCacheEntry objects are obtained,
 * filled, written, then cleared and offered back in finally blocks.
 */
package app.data.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.data.model.CacheEntry;
import app.data.model.Creator;
import app.data.model.EntityCacheEntry;
import app.data.model.Playlist;
import app.database.core.AppDatabase;
import app.database.core.Column;
import app.database.core.SelectQuery;
import app.request2.RequestListener2;
import app.network.exceptions.AuthException;
import app.network.exceptions.ClientException;
import app.network.exceptions.RequestException;
import app.network.exceptions.ServerException;
import app.util.AppHelpers;
import app.util2.ObjectPool;
import app.util2.StringUtils;
import lombok.SneakyThrows;

import java.util.Collections;
import java.util.List;

public abstract class CacheDao<T, ID> extends AbstractDao<T, ID> {

    public interface Columns {
        /**
         * Appended to every subclass's columns. It stores whether the row was saved from an entry
         * flagged stale, that is, a light save.
         */
        Column statusIsLight = new Column("STATUS_IS_LIGHT", "INTEGER");
    }

    /**
     * Shared by all CacheDao instances. Each object obtained from these pools must be cleared and
     * offered back after use, as saveEntry and saveMeta do.
     */
    public static final ObjectPool<CacheEntry> metaPool = new CacheEntryPoolFactory();
    public static final ObjectPool<EntityCacheEntry> recordPool = new EntityCacheEntryPoolFactory();
    public final CacheEntryDao schema;
    public CacheEntryDao2 joinDao;

    /**
     * Set during construction, before any subclass constructor body runs, so an overriding
     * createQueryModifier cannot rely on fields that the subclass sets.
     */
    public final QueryTransformer queryModifier = createQueryModifier();

    public CacheDao(AppDatabase cacheDatabase, CacheEntryDao schema) {
        super(cacheDatabase);
        this.schema = schema;
    }

    public CacheEntryDao2 createJoinDao(AppDatabase cacheDatabase) {
        // The join dao is built from this dao's table name.
        return new CacheEntryDao2(cacheDatabase, this.getTableName());
    }

    @Override
    public void dropTable(SQLiteDatabase db) {
        // Drops both tables; joinDao must already have been set by init.
        super.dropTable(db);
        joinDao.dropTable(db);
    }

    /**
     * Creates only this dao's own table, without the join table.
     */
    public void createTableOnly(SQLiteDatabase db) {
        super.createTable(db);
    }

    /**
     * Drops only this dao's own table, without the join table.
     */
    public void dropBaseTable(SQLiteDatabase db) {
        super.dropTable(db);
    }

    @Override
    public void init() {
        // Must be called before any method that touches joinDao.
        this.joinDao = createJoinDao(cacheDatabase);
    }

    /**
     * Expects the main table to be aliased T. The ece join links rows to cache keys by target id,
     * and the ce join adds the metadata row for that key.
     */
    public String[] joinClauses() {
        return new String[]{
                "INNER JOIN " + joinDao.cacheTableName + " ece  ON ece."
                        + CacheEntryDao2.CacheEntryColumns.targetIdColumn.name + "=T." + getIdColumn().name,
                "INNER JOIN " + schema.getTableName() + " ce  ON ce."
                        + CacheEntryDao.CacheEntryColumns.cacheKeyColumn.name
                        + "=ece." + CacheEntryDao2.CacheEntryColumns.cacheKeyColumn.name
        };
    }

    public QueryTransformer createQueryModifier() {
        return new IdentityTransformer2(this);
    }

    /**
     * Throws unless a subclass overrides it.
     */
    public int refreshUnfavouriteEntries() {
        throw new UnsupportedOperationException(StringUtils.format("If you want to call refreshUnfavouriteEntries for DAO %s, " +
                "you need to override it", new Object[]{getClass().getSimpleName()}));
    }

    @Override
    public void createTable(SQLiteDatabase db) {
        super.createTable(db);
        joinDao.createTable(db);
    }

    /**
     * Check if cache is fresh enough for this cacheKey.
     */
    public void assertFresh(String cacheKey, long staleDate)
            throws ClientException, AuthException {
        Cursor cursor = null;
        try {
            final SelectQuery query = SelectQuery.from(schema);
            query.setColumns(CacheEntryDao.CacheEntryColumns.serverTimestampColumn.name,
                    CacheEntryDao.CacheEntryColumns.softTtlColumn.name);
            query.where(CacheEntryDao.CacheEntryColumns.cacheKeyColumn.name + "=?", new String[]{cacheKey});
            cursor = query.queryWith(getQueryExecutor());
            if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                // Freshness is serverTimestamp + softTtl compared with staleDate. For example,
                // 1000 + 500 = 1500 against a staleDate of 1600 throws ClientException. A missing
                // metadata row throws AuthException, and returning normally means the key exists
                // and is fresh.
                long absoluteTimestamp = cursor.getLong(0) + cursor.getLong(1);
                if (absoluteTimestamp < staleDate) {
                    throw new ClientException("Cache expired for " + cacheKey);
                }
            } else {
                throw new AuthException("No data found for cacheKey " + cacheKey);
            }
        } finally {
            StringUtils.closeQuietly(cursor);
        }
    }

    @SneakyThrows
    public T getFresh(String cacheKey, long cutOff) {
        final Cursor cursor = queryCache(cacheKey, cutOff);
        try {
            if (!cursor.moveToFirst()) {
                throw new AuthException("No data found for cachekey " + cacheKey);
            }
            return createMapper(cursor).create();
        } catch (ServerException e) {
            throw e;
        } catch (Exception e) {
            throw new ServerException(e);
        } finally {
            StringUtils.closeQuietly(cursor);
        }
    }

    /**
     * Upserts the entity, links it to a cache key in the join table and writes that key's
     * metadata. Returns insertRecord's row id.
     */
    public long saveEntry(T entity, app.request2.CacheEntry entry) {
        final boolean light = entry.stale;
        final long itemId = insertOrUpdate(entity, light);
        final ID targetId = getId(entity);
        String checksum = entry.alias;
        String cacheKey = entry.key;

        long index = entry.hitCount;
        boolean persistent = entry.immutable;
        // For an immutable entry, the link uses the entity's own key from keyOf with index 0. A
        // Playlist also supplies its mChecksum as the checksum in that case.
        if (persistent) {
            cacheKey = keyOf(targetId);
            if (entity instanceof Playlist) {
                checksum = ((Playlist) entity).mChecksum;
            }
            index = 0;
        }

        final EntityCacheEntry value = recordPool.obtain();
        // itemId is the inserted row id, or -1 when insertOrUpdate updated an existing row
        // instead. It is used only when getId returns null.
        setRecordKey(value, targetId, itemId);
        value.cacheKey = cacheKey;
        value.index = index;
        final CacheEntry meta = metaPool.obtain();
        meta.cacheKey = cacheKey;
        meta.serverTimestamp = entry.receivedAt;
        meta.hardTtl = entry.hardTtl;
        meta.softTtl = entry.softTtl;
        meta.checksum = checksum;
        meta.total = entry.lastAccessTime;

        // For a full, non-immutable save whose own key differs from the requested one, a second
        // link and metadata row are written under the own key with index 0 and total 1. For
        // example, a track saved under a search key also becomes readable under its own key. If
        // keyOf returns null, this extra write is skipped.
        if (!light && !persistent) {
            cacheKey = keyOf(targetId);

            if (cacheKey != null) {
                checksum = null;

                if (entity instanceof Playlist) {
                    checksum = ((Playlist) entity).mChecksum;
                }

                // Also store the entity under its own key when it differs from the requested one
                if (!entry.key.equals(cacheKey)) {
                    final EntityCacheEntry backwardValue = recordPool.obtain();
                    setRecordKey(backwardValue, targetId, itemId);
                    backwardValue.cacheKey = cacheKey;
                    backwardValue.index = 0L;
                    final CacheEntry backwardMeta = metaPool.obtain();
                    backwardMeta.cacheKey = cacheKey;
                    backwardMeta.serverTimestamp = entry.receivedAt;
                    backwardMeta.hardTtl = entry.hardTtl;
                    backwardMeta.softTtl = entry.softTtl;
                    backwardMeta.checksum = checksum;
                    backwardMeta.total = 1L;

                    try {
                        // Both writes replace existing rows, and the pooled objects are returned
                        // even if a write throws.
                        joinDao.insertEntity(backwardValue, SQLiteDatabase.CONFLICT_REPLACE, joinDao.getWritableDb());
                        this.schema.insertEntity(backwardMeta, SQLiteDatabase.CONFLICT_REPLACE, this.schema.getWritableDb());
                    } finally {
                        recordPool.clear(backwardValue);
                        recordPool.pool.offer(backwardValue);
                        metaPool.clear(backwardMeta);
                        metaPool.pool.offer(backwardMeta);
                    }
                }
            }
        }

        try {
            // Metadata is written before the link row; the value returned is the join table's row
            // id.
            schema.insertEntity(meta, SQLiteDatabase.CONFLICT_REPLACE, schema.getWritableDb());
            return insertRecord(value);
        } finally {
            recordPool.clear(value);
            recordPool.pool.offer(value);
            metaPool.clear(meta);
            metaPool.pool.offer(meta);
        }
    }

    public void updateServerTimestamp(long serverTimestamp, String cacheKey) {
        // Writes through the writable database directly, without notifyTableChanged, so listeners
        // are not told of this change.
        ContentValues values = new ContentValues();
        values.put(CacheEntryDao.CacheEntryColumns.serverTimestampColumn.name, String.valueOf(serverTimestamp));
        getWritableDb().update(schema.getTableName(), values,
                CacheEntryDao.CacheEntryColumns.cacheKeyColumn.name + "=?", new String[]{cacheKey});
    }

    /**
     * Get a checksum for cache
     *
     * @param cacheKey key assigned to entity
     * @return entity checksum
     */
    public String getKeyName(String cacheKey) {
        return schema.getChecksum(cacheKey);
    }

    @Override
    public final List<Column> getColumns() {
        final List<Column> columns = baseColumns();
        columns.add(Columns.statusIsLight);
        return columns;
    }

    @SneakyThrows
    public long insertOrUpdate(T entity, boolean light) {
        final ContentValues values = new ContentValues();
        fillValues(values, entity, !light);
        values.put(Columns.statusIsLight.name, light);
        int type = light ? SQLiteDatabase.CONFLICT_IGNORE : SQLiteDatabase.CONFLICT_REPLACE;
        final long itemId = getWritableDb().insertWithOnConflict(getTableName(), null,
                values, type);

        if (itemId == -1) {
            boolean updated = updateRows(values,
                    getIdColumn().name + "=?", new String[]{String.valueOf(getId(entity))}) == 1;
            if (!updated)
                throw new RequestException("Failed to saveContentValues entity " + entity
                        + " may be there is a null ID");
        }
        notifyTableChanged();
        return itemId;
    }

    @Override
    public T findOne(SelectQuery.WhereClause where) {
        Cursor cursor = null;
        try {
            final SelectQuery query = SelectQuery.from(this);
            query.addWhere(where);
            final QueryTransformer modifier = queryModifier;
            cursor = (modifier != null ? modifier.transform(query) : query).queryWith(getQueryExecutor());
            if (!cursor.moveToFirst()) return null;
            return createMapper(cursor).create();
        } finally {
            StringUtils.closeQuietly(cursor);
        }
    }

    public void setRecordKey(EntityCacheEntry record, ID targetId, long itemId) {
        // For example, a null targetId with itemId 42 stores "42".
        record.targetId = String.valueOf(targetId == null ? Long.valueOf(itemId) : targetId);
    }

    public long insertRecord(EntityCacheEntry record) {
        return joinDao.insertEntity(record, SQLiteDatabase.CONFLICT_REPLACE, joinDao.getWritableDb());
    }

    public void saveMeta(app.request2.CacheEntry entry) {
        final CacheEntry meta = metaPool.obtain();
        meta.cacheKey = entry.key;
        meta.serverTimestamp = entry.receivedAt;
        meta.hardTtl = entry.hardTtl;
        meta.softTtl = entry.softTtl;
        meta.checksum = entry.alias;
        meta.total = entry.lastAccessTime;
        try {
            schema.insertEntity(meta, SQLiteDatabase.CONFLICT_REPLACE, schema.getWritableDb());
        } finally {
            metaPool.clear(meta);
            metaPool.pool.offer(meta);
        }
    }

    /**
     * Selects every column of T plus ce.total. It replaces any preset joins and ordering with
     * joinClauses and ece's index order, then applies queryModifier and each extra transformer in
     * argument order. An empty result calls assertFresh, which throws for an unknown or expired
     * key; a known, fresh key with no linked rows returns an empty cursor. On any exception the
     * cursor is closed before rethrowing; otherwise the caller owns the cursor and must close it.
     */
    public Cursor queryCache(String cacheKey, long date, QueryTransformer... transformers) throws ClientException, AuthException {
        final String[] joins = joinClauses();
        Cursor cursor = null;
        try {
            SelectQuery query = SelectQuery.from(this);
            query.setColumns(StringUtils.concat(getQualifiedColumns(),
                    new String[]{"ce." + CacheEntryDao.CacheEntryColumns.totalColumn.name}));
            query.joins.clear();
            if (!AppHelpers.isEmptyArray(joins)) {
                Collections.addAll(query.joins, joins);
            }
            query.addWhere(buildWhere(date, cacheKey));
            final String[] order = {"ece." + CacheEntryDao2.CacheEntryColumns.indexOrderColumn.name};
            query.orderClauses.clear();
            if (!AppHelpers.isEmptyArray(order)) {
                Collections.addAll(query.orderClauses, order);
            }

            if (queryModifier != null) {
                query = queryModifier.transform(query);
            }

            if (!AppHelpers.isEmptyArray(transformers)) {
                for (QueryTransformer transformer : transformers) {
                    query = transformer.transform(query);
                }
            }

            cursor = query.executeQuery(getQueryExecutor());
            if (cursor.getCount() <= 0) {
                assertFresh(cacheKey, date);
            }
            return cursor;
        } catch (Exception e) {
            StringUtils.closeQuietly(cursor);
            throw e;
        }
    }

    /**
     * For date 1000 this gives "ce.<key>=?  AND ce.<serverTimestamp> + ce.<softTtl> >= 1000". The
     * date is appended as a literal, and only the key is bound as a parameter.
     */
    public SelectQuery.WhereClause buildWhere(long date, String cacheKey) {
        StringBuilder builder = new StringBuilder();
        builder.append("ce." + CacheEntryDao.CacheEntryColumns.cacheKeyColumn.name + "=? ");
        // A date of zero or below means no freshness filter, only the key match.
        if (date > 0) {
            builder.append(" AND ce.");
            builder.append(CacheEntryDao.CacheEntryColumns.serverTimestampColumn.name);
            builder.append(" + ce.");
            builder.append(CacheEntryDao.CacheEntryColumns.softTtlColumn.name);
            builder.append(" >= ");
            builder.append(date);
        }

        return new SelectQuery.WhereClause(builder.toString(), cacheKey);
    }

    @Override
    public T mapRow(Cursor cursor) {
        return createMapper(cursor).create();
    }

    /**
     * Removes the key's link rows from indexOrder onward. For example, indexOrder 20 keeps indices
     * 0 to 19 and deletes 20 and above.
     */
    public void deleteEntriesSince(String cacheKey, long indexOrder) {
        joinDao.deleteRows(joinDao.getWritableDb(),
                CacheEntryDao2.CacheEntryColumns.cacheKeyColumn.name + "=? AND "
                        + CacheEntryDao2.CacheEntryColumns.indexOrderColumn.name + ">= ?",
                new String[]{cacheKey, String.valueOf(indexOrder)});
    }

    public abstract Creator<T> createMapper(Cursor cursor);

    public abstract String keyOf(Object targetId);

    public abstract List<Column> baseColumns();

    // Optional hooks for subclasses; none by default
    public Column getOrderColumn() {
        return null;
    }

    public Column getExtraColumn() {
        return null;
    }

    public String getAlias() {
        return null;
    }

}
