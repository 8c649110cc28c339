/*
 * Base class for DAOs whose rows link an entity stored by another DAO, superDao, to a second id,
 * so each row is keyed by a pair of the entity id and the link id. Writes go through superDao
 * first: insertOrUpdate saves the entity row before the link row, and insertRecord saves
 * superDao's cache record before the join-table record. Reads join this table (alias T) with the
 * join table (ece), the cache-entry table (ce) and the super table (super), ordering cached lists
 * by the stored index. saveEntry ties these together, filling pooled cache records from the
 * request options and returning them to their pools after writing.
 */
package app.data.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.util2.StringUtils;
import app.database.core.AppDatabase;
import app.database.core.Column;
import app.database.core.SelectQuery;
import app.data.model.CacheEntry;
import app.data.model.EntityCacheEntry;
import app.data.model.Playlist;
import app.request2.RequestListener2;
import app.network.exceptions.AuthException;
import app.network.exceptions.ClientException;
import app.network.exceptions.RequestException;
import app.util.AppHelpers;
import lombok.SneakyThrows;

import java.util.Collections;

public abstract class LinkCacheDao<SUPER, T extends SUPER, BaseId, LinkId> extends CacheDao<T, Pair2<BaseId, LinkId>> {

	public CacheDao<SUPER, BaseId> superDao;

	/**
	 * Rejects a superDao that is itself a LinkCacheDao, so links are one level deep and the
	 * superDao calls below never reach another link table.
	 */
	public LinkCacheDao(AppDatabase db, CacheDao<SUPER, BaseId> superDao, CacheEntryDao cacheEntryDao) {
		super(db, cacheEntryDao);
		this.superDao = superDao;
		AppHelpers.checkArgumentMsg(!(superDao instanceof LinkCacheDao), "The super DAO cannot be a ALinkCachableDao");
	}

	@Override
	public final String keyOf(Object id) {
		// Linked entries have no light key of their own
		return null;
	}

	public static CacheDao getSuperDao(LinkCacheDao dao) {
		return dao.superDao;
	}

	public abstract Column getLinkColumn();

	public abstract LinkId getLinkId(T item);

	/**
	 * Own columns come first with an empty prefix, then superDao's columns prefixed "super.", so
	 * "ID" becomes "super.ID". The prefixing writes into the array that superDao returned.
	 */
	@Override
	public String[] getQualifiedColumns() {
		String[] result = prefixColumns("");
		String[] superColumns = superDao.getQualifiedColumns();
		for(int i=0; i < superColumns.length; i++) {
			superColumns[i] = "super." + superColumns[i];
		}
		return StringUtils.concat(result, superColumns);
	}

	/**
	 * The first join matches join-table rows on both halves of the key, entity id and link id, so
	 * one link's entry never matches another's. The second join attaches the cache-entry row that
	 * shares the join row's cache key.
	 */
	@Override
	public String[] joinClauses() {
		return new String[] {
				"INNER JOIN " + joinDao.cacheTableName + " ece " +
						" ON (ece." + CacheEntryDao2.CacheEntryColumns.targetIdColumn.name + "=T." + getIdColumn().name +
							" AND ece." + LinkedItemTable.LinkedItemColumns.targetId.name + "=T." + getLinkColumn().name + ") ",
				"INNER JOIN " + schema.getTableName() + " ce " +
						" ON ce." + CacheEntryDao.CacheEntryColumns.cacheKeyColumn.name + "=ece." + CacheEntryDao2.CacheEntryColumns.cacheKeyColumn.name,
				};
	}

	@Override
	public Column getOrderColumn() {
		return superDao.getOrderColumn();
	}

	@Override
	public String getAlias() {
		return superDao.getAlias();
	}

	@Override
	public QueryTransformer createQueryModifier() {
		return new UpgradeModifier(this);
	}

	@Override
	public int refreshUnfavouriteEntries() {
		return superDao.refreshUnfavouriteEntries();
	}

	/**
	 * Joins the super table on the entity id alone; the link id plays no part here.
	 */
	public String getSuperJoin() {
		return "INNER JOIN " + superDao.getTableName() + " super " +
					" ON super." + superDao.getIdColumn().name + "=T." + getIdColumn().name;
	}

	/**
	 * Stores the pair as strings, so ("42", "7") gives targetId "42" and linkTargetId "7"; dbId is
	 * not used.
	 */
	@Override
	public void setRecordKey(EntityCacheEntry entry, Pair2<BaseId, LinkId> id, long dbId) {
		Pair2<?, ?> ids = (Pair2<?, ?>) id;
		entry.targetId = String.valueOf(ids.first);
		entry.linkTargetId = String.valueOf(ids.second);
	}

	@Override
	public CacheEntryDao2 createJoinDao(AppDatabase db) {
		return new MigratingTable(this, db, getTableName());
	}

	@Override
	@SneakyThrows
	public long insertOrUpdate(Object item, boolean light) {
		// The entity row is saved first, through superDao, with the same light flag.
		superDao.insertOrUpdate((SUPER) item, light);

		ContentValues values = new ContentValues();
		fillValues(values, (T) item, !light);
		values.put(CacheDao.Columns.statusIsLight.name, light);

		SQLiteDatabase db = getWritableDb();
		long id = db.insertWithOnConflict(getTableName(), null, values, light ? SQLiteDatabase.CONFLICT_IGNORE : SQLiteDatabase.CONFLICT_REPLACE);
		if (id == -1) {
			Pair2<BaseId, LinkId> fkId = getId((T) item);
			String where = getIdColumn().name + "=? AND " + getLinkColumn().name + "=?";
			String[] args = { String.valueOf(fkId.first), String.valueOf(fkId.second) };
			int count = updateRows(values, where, args);
			if (count != 1) {
				throw new RequestException("Failed to save entity " + item + " may be there is a null ID");
			}
		}
		// Listeners are notified after either the insert or the fallback update.
		notifyTableChanged();
		return id;
	}

	/**
	 * Filters on both halves of the key and applies queryModifier if one is set. Returns the first
	 * matching row mapped through createMapper, or null, and the finally block closes the cursor
	 * either way.
	 */
	@Override
	public T findById(Pair2<BaseId, LinkId> ids) {
		Cursor cursor = null;
		try {
			String entityColumn = getIdColumn().name;
			String linkColumn = getLinkColumn().name;
			SelectQuery query = SelectQuery.from(this);
			SelectQuery.WhereClause[] clauses = new SelectQuery.WhereClause[] {
					new SelectQuery.WhereClause("T." + entityColumn + "=?", new String[] { String.valueOf(ids.first) }),
					new SelectQuery.WhereClause("T." + linkColumn + "=?", new String[] { String.valueOf(ids.second) })
			};
			for (SelectQuery.WhereClause clause : clauses) {
				query.whereClauses.add(clause);
			}
			if (queryModifier != null) {
				query = queryModifier.transform(query);
			}
			cursor = query.queryWith(getQueryExecutor());
			if (cursor.moveToFirst()) {
				return createMapper(cursor).create();
			}
			return null;
		} finally {
			StringUtils.closeQuietly(cursor);
		}
	}

	/**
	 * Adds the cache entry's total column, the join clauses and the where clause from buildWhere.
	 * It then replaces any default ordering with the join table's index order and applies
	 * queryModifier followed by the given transformers in turn. A non-empty cursor is returned at
	 * once, and an empty one only after assertFresh(key, revision) returns. On any exception the
	 * cursor is closed before rethrowing, so the caller owns it only on success.
	 */
	@Override
	public Cursor queryCache(String key, long revision, QueryTransformer... transformers) throws ClientException, AuthException {
		String[] columns = superDao.getQualifiedColumns();
		for(int i=0; i < columns.length; i++) {
        	columns[i] = "super." + columns[i];
		}

		Cursor cursor = null;
		try {
			SelectQuery query = SelectQuery.from(this);
			query.columns.add("ce." + CacheEntryDao.CacheEntryColumns.totalColumn.name);
			query.join(joinClauses());
			query.addWhere(buildWhere(revision, key));
			String[] orderClauses = new String[] { "ece." + CacheEntryDao2.CacheEntryColumns.indexOrderColumn.name };
			query.orderClauses.clear();
			if (!AppHelpers.isEmptyArray(orderClauses)) {
				Collections.addAll(query.orderClauses, orderClauses);
			}
			if (queryModifier != null) {
				queryModifier.transform(query);
			}
			if (!AppHelpers.isEmptyArray(transformers)) {
				for(QueryTransformer tr: transformers) {
					tr.transform(query);
				}
			}
			cursor = query.executeQuery(getQueryExecutor());
			if (cursor.getCount() > 0) {
				return cursor;
			}
			assertFresh(key, revision);
			return cursor;
		} catch (Exception e) {
			StringUtils.closeQuietly(cursor);
			throw e;
		}
	}

	/**
	 * Combines superDao's id for the item with getLinkId, so album "42" linked to user "7" gives
	 * ("42", "7").
	 */
	public Pair2<BaseId, LinkId> getId(T item) {
		BaseId _id = superDao.getId(item);
		LinkId _linkId = getLinkId(item);
		return new Pair2<>(_id, _linkId);
	}

	/**
	 * Writes the item, then one cache-entry record and one join record under the request key;
	 * immutable options switch the key to keyOf(ids) and the index to 0. Each pooled object is
	 * cleared and offered back in a finally block, so it returns to its pool even when an insert
	 * throws.
	 */
	@Override
	public long saveEntry(Object item, app.request2.CacheEntry options) {
		boolean light = options.getStale();
		long id = insertOrUpdate(item, light);
		Pair2<BaseId, LinkId> ids = getId((T) item);

		String checksum = options.getAlias();
		String key = options.key;
		long index = options.hitCount;
		boolean immune = options.immutable;

		if (immune) {
			// Immutable entries are stored under the item's own key, at index 0
			key = this.keyOf(ids);
			if (item instanceof RequestListener2) {
				Playlist playlist = (Playlist) item;
				checksum = playlist.mChecksum;
			}
			index = 0;
		}

		EntityCacheEntry entry = recordPool.obtain();
		setRecordKey(entry, ids, id);
		entry.cacheKey = key;
		entry.index = index;

		CacheEntry cache = metaPool.obtain();
		cache.cacheKey = key;
		cache.serverTimestamp = options.receivedAt;
		cache.hardTtl = options.hardTtl;
		cache.softTtl = options.softTtl;
		cache.checksum = checksum;
		cache.total = options.lastAccessTime;
		// Save a light record, if it does not already exist
		if (!light && !immune) {
			String lightKey = keyOf(ids);
			// Insert light record only if key is not the same
			if (lightKey != null) {
				String lightChecksum = null;
				if (item instanceof RequestListener2) {
					lightChecksum = ((Playlist) item).mChecksum;
				}
				if (!key.equals(lightKey)) {
					EntityCacheEntry lightEntry = recordPool.obtain();
					setRecordKey(lightEntry, ids, id);
					lightEntry.cacheKey = lightKey;
					lightEntry.index = 0;
					CacheEntry lightRecord = metaPool.obtain();
					lightRecord.cacheKey = lightKey;
					lightRecord.serverTimestamp = options.receivedAt;
					lightRecord.hardTtl = options.hardTtl;
					lightRecord.softTtl = options.softTtl;
					lightRecord.checksum = lightChecksum;
					lightRecord.total = 1;

					try {
						joinDao.insertEntity(lightEntry, SQLiteDatabase.CONFLICT_REPLACE, joinDao.getWritableDb());
						schema.insertEntity(lightRecord, SQLiteDatabase.CONFLICT_REPLACE, schema.getWritableDb());
					} finally {
						recordPool.clear(lightEntry);
						recordPool.pool.offer(lightEntry);
						metaPool.clear(lightRecord);
						metaPool.pool.offer(lightRecord);
					}
				}
			}
		}
		try {
			// The cache-entry record is written before the join record that refers to its key.
			schema.insertEntity(cache, SQLiteDatabase.CONFLICT_REPLACE, schema.getWritableDb());
			return insertRecord(entry);
		} finally {
			recordPool.clear(entry);
			recordPool.pool.offer(entry);
			metaPool.clear(cache);
			metaPool.pool.offer(cache);
		}
	}

	/**
	 * superDao records the entry first; the row id returned is the one from the join-table insert.
	 */
	@Override
	public long insertRecord(EntityCacheEntry entry) {
		superDao.insertRecord(entry);
		return joinDao.insertEntity(entry, SQLiteDatabase.CONFLICT_REPLACE, joinDao.getWritableDb());
	}

	/**
	 * After superDao's cleanup, join rows for the key whose index is at least revision are
	 * removed, so revision 20 drops indices 20 and up and keeps 0 to 19.
	 */
	@Override
	public void deleteEntriesSince(String key, long revision) {
		superDao.deleteEntriesSince(key, revision);
		// Delete the join entries from the given index on
		String whereCause = CacheEntryDao2.CacheEntryColumns.cacheKeyColumn.name + "=? AND " + CacheEntryDao2.CacheEntryColumns.indexOrderColumn.name + ">= ?";
		String[] whereArguments = new String[] { key, String.valueOf(revision) };
		joinDao.deleteRows(joinDao.getWritableDb(), whereCause, whereArguments);
	}

	/**
	 * Does nothing by default; AlbumsForUserDao, for one, overrides it to migrate the linked-item
	 * table.
	 */
	public void onUpgradeTable(LinkedItemTable linkedTable, SQLiteDatabase db, int oldVersion) {
	}

}
