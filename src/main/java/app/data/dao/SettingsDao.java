/*
 * DAO for search-extras settings, built from SearchExtras.descriptor, that upgrades its join and
 * delegate tables and has no cache key.
 */
package app.data.dao;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import app.data.model.BaseEntity;
import app.data.model.SearchExtras;
import app.database.core.AppDatabase;

public class SettingsDao extends BaseDao<BaseEntity, Void> {

    public SettingsDao(AppDatabase appDatabase, CacheEntryDao schema) {
        super(appDatabase, schema, SearchExtras.descriptor);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion) {
        joinDao.upgradeTable(db, oldVersion);
        delegate.upgrade(db, oldVersion,this);

        // Below version 32, the null where clause makes this update set the autocorrect column to
        // true on every row of the delegate's table.
        if (oldVersion < 32) {
            ContentValues values = new ContentValues();
            values.put(SearchExtras.SearchExtrasColumns.autocorrectColumn.name, true);
            db.update(delegate.getTableName(), values, null, null);
        }
    }

    @Override
    public String keyOf(Object config) {
        return null;
    }


}
