/*
 * Base data-access object that builds SQL for one table from the column list and row mapping that
 * subclasses supply. The schema methods createTable, addColumn, dropTable and upgradeTable run DDL
 * on a database passed in by the caller. The insert, delete and update helpers call
 * notifyTableChanged only when a row actually changed, so the database's listeners hear of real
 * writes. Reads go through findOne, which builds a SelectQuery against this dao and runs it on the
 * database's invalidation tracker. upgradeTable calls the onUpgrade hook first and may then
 * rebuild the table.
 */
package app.data.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.database.core.AppDatabase;
import app.database.core.Column;
import app.database.core.QueryRunner;
import app.database.core.SelectQuery;
import app.logging.Logger;
import app.util2.StringUtils;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.operators.observable.ObservableFromIterable;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.ArrayList;
import java.util.List;

/**
 * @param <T>  The class this dao manages.
 * @param <ID> Identity or ID class of {@code T}
 */
public abstract class AbstractDao<T, ID> {

    public final AppDatabase cacheDatabase;
    public final Logger settings;

    public AbstractDao(AppDatabase cacheDatabase) {
        this.cacheDatabase = cacheDatabase;
        this.settings = cacheDatabase.logger;
    }

    /**
     * The table name on which this dao works
     *
     * @return table name for this dao
     */
    public abstract String getTableName();

    public abstract List<Column> getColumns();

    public abstract Column getIdColumn();

    public abstract void fillValues(ContentValues values, T entity, boolean full);

    public abstract T mapRow(Cursor cursor);

    public abstract ID getId(T entity);

    /**
     * Builds one ALTER TABLE ... ADD COLUMN statement. For example, a NOT NULL INTEGER column n
     * with default 0 gives "ADD COLUMN n INTEGER NOT NULL  DEFAULT 0;". The default is inserted as
     * raw SQL text, so a text default must carry its own quotes.
     */
    public void addColumn(SQLiteDatabase db, Column column) {
        final String defaultValue = column.defaultValue;
        db.execSQL("ALTER TABLE " + getTableName() + " ADD COLUMN " + column.name + ' ' + column.type
                + (column.notNull ? " NOT NULL " : " ")
                + (defaultValue != null ? " DEFAULT " + defaultValue : " ") + ';');
    }

    /**
     * Writes each column definition followed by a comma. It then either appends a table-level
     * PRIMARY KEY list, when more than one column is a key, or just trims the trailing comma. For
     * key columns a and b the statement ends with ", PRIMARY KEY (a,b));". Each column builds its
     * own definition knowing whether the key is composite.
     */
    public void createTable(SQLiteDatabase db) {
        final List<Column> columns = getColumns();

        final List<Column> primaryColumns = new ArrayList<>();

        for (Column column : columns) {
            if (column.primaryKey)
                primaryColumns.add(column);
        }

        final boolean composite = primaryColumns.size() > 1;

        final StringBuilder builder = new StringBuilder("CREATE TABLE IF NOT EXISTS " + getTableName() + "(");

        for (Column column : columns) {
            builder.append(column.buildDefinition(composite)).append(',');
        }

        if (composite) {
            builder.append(" PRIMARY KEY (");
            for (Column column : primaryColumns) {
                builder.append(column.name).append(',');
            }
            // Removes the comma after the last key name.
            builder.deleteCharAt(builder.length() - 1);
            builder.append(')');
        } else {
            // With no table-level key, this drops the comma left after the last column definition.
            builder.deleteCharAt(builder.length() - 1);
        }

        builder.append(')').append(';');

        db.execSQL(builder.toString());
    }

    public void dropTable(SQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS " + getTableName());
    }

    public void onUpgrade(SQLiteDatabase db, int newVersion) {

    }

    /**
     * Final, so the order is fixed: the subclass hook always runs first. Then, for daos not marked
     * Versioned and target versions below 20, the table is rebuilt, but only if it already exists.
     */
    public final void upgradeTable(SQLiteDatabase db, int newVersion) {
        onUpgrade(db, newVersion);

        if (!(this instanceof Versioned) && newVersion < 20) {
            List<String> tableNames = new ArrayList<>();
            Cursor cursor = null;
            try {
                // Lists the existing tables, skipping SQLite's android_metadata. Any failure here
                // is swallowed and leaves the list empty, which skips the rebuild.
                cursor = db.rawQuery("SELECT name FROM sqlite_master WHERE type='table';", null);
                while (cursor.moveToNext()) {
                    String name = cursor.getString(0);

                    if ("android_metadata".equals(name))
                        continue;

                    tableNames.add(name);
                }
            } catch (Exception e) {
                // ignored
            } finally {
                StringUtils.closeQuietly(cursor);
            }

            // Rebuild the table, keeping only rows whose primary key columns are set
            if (tableNames.contains(getTableName())) {
                List<Column> columns = getColumns();
                PrimaryKeyFilter filter = new PrimaryKeyFilter(this);

                final List<Column> primaryColumns;
                if (StringUtils.isEmptyCollection(columns)) {
                    primaryColumns = new ArrayList<>(0);
                } else {
                    ObjectHelper.requireNonNull(columns, "source is null");
                    // Synchronous Rx pipeline: it filters the columns with PrimaryKeyFilter and
                    // blocks until the resulting list is ready.
                    primaryColumns = (List<Column>) RxJavaPlugins.onAssembly(new ObservableFromIterable<>(columns))
                            .filter(filter)
                            .toList(columns.size())
                            .blockingGet();
                }

                final String backupTableName = getTableName() + "_tmp";
                // The sequence is rename, recreate, copy, drop. The old rows survive in
                // <table>_tmp while createTable builds the current schema under the original name.
                db.execSQL("ALTER TABLE " + getTableName() + " RENAME TO " + backupTableName);

                createTable(db);

                String[] primaryKeyWhere = new String[primaryColumns.size()];
                for (int i = 0; i < primaryColumns.size(); i++) {
                    Column column = primaryColumns.get(i);
                    primaryKeyWhere[i] = column.name + " IS NOT NULL";
                }

                // For example, key columns id and owner give "id IS NOT NULL AND owner IS NOT
                // NULL".
                String whereClause = StringUtils.joinArray(" AND ", false, primaryKeyWhere);

                // SELECT * copies by column position, so the recreated table must have the same
                // number and order of columns as the backup.
                db.execSQL("INSERT INTO " + getTableName() + " SELECT * FROM " + backupTableName + " WHERE " + whereClause);

                db.execSQL("DROP TABLE " + backupTableName);
            }

        }

    }

    public SQLiteDatabase getWritableDb() {
        return cacheDatabase.getWritableDatabase();
    }

    /**
     * Find a cache-entry with the given ID
     *
     * @param id ID of the entity
     * @return a managed entity mapped from the cursor or null if no such cached is found
     */
    public T findById(ID id) {
        // Binds String.valueOf(id) as a parameter against the id column; a null id is bound as the
        // text "null".
        return findOne(new SelectQuery.WhereClause(getIdColumn().name + "=?", String.valueOf(id)));
    }

    /**
     * Converts the entity through fillValues with full set to false, then inserts using the given
     * SQLiteDatabase conflict algorithm. Returns the new row id, or -1.
     */
    public long insertEntity(T entity, int method, SQLiteDatabase db) {
        final ContentValues values = new ContentValues();
        fillValues(values, entity, false);
        return insertValues(values, method, db);
    }

    public long insertValues(ContentValues values, int method, SQLiteDatabase db) {
        // insertWithOnConflict returns -1 when nothing was inserted, for example when
        // CONFLICT_IGNORE meets an existing key. Listeners are notified only when a row was
        // inserted.
        final long rowId = db.insertWithOnConflict(getTableName(), null, values, method);
        if (rowId != -1) {
            notifyTableChanged();
        }
        return rowId;
    }

    public long deleteRows(SQLiteDatabase db, String whereClause, String... whereArgs) {
        final int rows = db.delete(getTableName(), whereClause, whereArgs);
        if (rows > 0) {
            notifyTableChanged();
        }
        return rows;
    }

    public int updateRows(ContentValues source, String where, String... whereArgs) {
        // Unlike insertValues and deleteRows, this uses the dao's own writable database rather
        // than one passed in.
        final int rows = getWritableDb().update(getTableName(), source, where, whereArgs);
        if (rows > 0) {
            notifyTableChanged();
        }
        return rows;
    }

    public T findOne(SelectQuery.WhereClause where) {
        final SelectQuery query = SelectQuery.from(this);
        query.addWhere(where);
        Cursor cursor = null;
        try {
            // The cursor is closed in finally even if mapping throws, so mapRow must copy out what
            // it needs and not keep the cursor.
            cursor = query.queryWith(getQueryExecutor());
            return cursor.moveToFirst() ? mapRow(cursor) : null;
        } finally {
            StringUtils.closeQuietly(cursor);
        }
    }

    public QueryRunner getQueryExecutor() {
        return cacheDatabase.invalidationTracker;
    }

    public void notifyTableChanged() {
        cacheDatabase.notifyTableChanged(getTableName());
    }

    public String getConfigTableName() {
        return cacheDatabase.preferenceStore.getUserToken();
    }

    public void init() {

    }

    /**
     * Returns the column names in getColumns order with no prefix; prefixColumns("T.") would give
     * names such as "T.id" instead.
     */
    public String[] getQualifiedColumns() {
        return prefixColumns("");
    }

    public String[] prefixColumns(String prependAlias) {
        List<Column> columns = getColumns();

        String[] prefixed = new String[columns.size()];

        int i = 0;
        for (Column column : columns) {
            prefixed[i] = prependAlias + column.name;
            i++;
        }

        return prefixed;
    }

}
