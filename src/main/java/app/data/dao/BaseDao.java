/*
 * Adapts CacheDao to a table that is described elsewhere. Each schema and mapping hook it
 * overrides (columns, key column, table name, entity key, ContentValues binding and cursor
 * mapping) forwards to the DaoDelegate given to the constructor. Upgrades run in a fixed order:
 * the join DAO's table is upgraded first, then the delegate runs its own migration.
 */
package app.data.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.data.model.Creator;
import app.database.core.AppDatabase;
import app.database.core.Column;

import java.util.List;

public abstract class BaseDao<T, ID> extends CacheDao<T, ID> {

    /**
     * Describes one table and its entity type; its implementations supply everything that
     * BaseDao's overrides return.
     */
    public interface DaoDelegate<T, ID> {
        List<Column> getColumns();

        Column getKeyColumn();

        String getTableName();

        void upgrade(SQLiteDatabase database, int oldVersion, AbstractDao dao);

        ID getKey(T instance);

        void bindValues(ContentValues dest, T src, boolean withNulls);

        Creator<T> newEntityCursor(Cursor cursor);
    }

    /**
     * Set once in the constructor and read by every override, so a null delegate fails on the
     * first hook that is called.
     */
    public final DaoDelegate<T, ID> delegate;

    public BaseDao(AppDatabase appDatabase, CacheEntryDao cacheEntryDao, DaoDelegate<T, ID> delegate) {
        super(appDatabase, cacheEntryDao);
        this.delegate = delegate;
    }

    @Override
    public void fillValues(ContentValues values, T entity, boolean includeNullValues) {
        delegate.bindValues(values, entity, includeNullValues);
    }

    @Override
    public Creator<T> createMapper(Cursor cursor) {
        return delegate.newEntityCursor(cursor);
    }

    @Override
    public Column getIdColumn() {
        return delegate.getKeyColumn();
    }

    @Override
    public String getTableName() {
        return delegate.getTableName();
    }

    @Override
    public List<Column> baseColumns() {
        return delegate.getColumns();
    }

    @Override
    public ID getId(T entity) {
        return delegate.getKey(entity);
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion) {
        joinDao.upgradeTable(database, oldVersion);
        // Passing this hands the delegate the DAO whose table it migrates, and the join table is
        // already up to date by then.
        delegate.upgrade(database, oldVersion, this);
    }
}
