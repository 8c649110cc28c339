/*
 * Keeps recently played entities in the JsonEntity table without cache keys of its own, and moves
 * old data during upgrades. Below version 31 it selects every row whose ID is the target of a
 * cache entry with a key like '/user/%/recentlyplayed'. It joins the cache-entry table under the
 * alias ece, adds that table's prefixed columns, and passes the cursor to
 * RecentlyPlayedMigration.migrateRows.
 */
package app.data.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.data.model.BaseJsonEntity;
import app.data.model.JsonEntity;
import app.database.core.AppDatabase;
import app.database.core.SelectQuery;
import app.util2.StringUtils;

import java.util.Collections;

public class RecentlyPlayedTable extends BaseDao<BaseJsonEntity, Void> {

    public RecentlyPlayedTable(final AppDatabase database, final CacheEntryDao joinDao) {
        super(database, joinDao, JsonEntity.table);
    }

    @Override
    public String keyOf(final Object id) {
        // No cache key is derived from an id here; every id gives null.
        return null;
    }

    @Override
    public void onUpgrade(final SQLiteDatabase database, final int toVersion) {
        // The join-table and delegate upgrades run before the migration, so the migration queries
        // tables already brought up to date.
        joinDao.upgradeTable(database, toVersion);
        delegate.upgrade(database, toVersion, this);
        if(toVersion < 31) {
            final RecentlyPlayedMigration p = new RecentlyPlayedMigration(database, this, settings);
            p.logger.info("RecentlyPlayedMigrationV31", "Starting migration...");
            Cursor cursor = null;
            try {
                final CacheEntryDao2 cacheDao = p.dao.joinDao;
                final String targetIdName = CacheEntryDao2.CacheEntryColumns.targetIdColumn.name;
                final String cacheKeyName = CacheEntryDao2.CacheEntryColumns.cacheKeyColumn.name;
                final SelectQuery query = SelectQuery.from(p.dao);
                final String[] ss = p.dao.joinDao.prefixColumns("ece.");
                Collections.addAll(query.columns, ss);
                final String joinClause = "INNER JOIN " + cacheDao.cacheTableName + " ece ON (ece." + targetIdName + "=T.ID AND ece." + cacheKeyName + " LIKE '/user/%/recentlyplayed')";
                query.joins.add(joinClause);
                // The cursor is closed in the finally block even if the query or migrateRows
                // fails, though the closing log line is then skipped.
                cursor = query.queryDatabase(p.database);
                p.logger.debug("RecentlyPlayedMigrationV31", "Found %d elements to migrate", Integer.valueOf(cursor.getCount()));
                p.migrateRows(cursor);
            } finally {
                StringUtils.closeQuietly(cursor);
            }
            p.logger.info("RecentlyPlayedMigrationV31", "Migration over");
        }
    }
}
