package app.database;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

/**
 * Access to one table of a {@link DatabaseHelper}; the table registers itself with the database, which creates it.
 *
 * @param <T>  the model type of a row
 * @param <DB> the database holding the table
 */
public abstract class TableDao<T, DB extends DatabaseHelper> {
    public final DB database;
    public final TableDefinition table;
    public final String[] columns;

    public TableDao(DB database, String tableName, ColumnDef[] columns) {
        this.database = database;
        this.table = new TableDefinition(tableName);
        this.columns = new String[columns.length];
        for (int i = 0; i < columns.length; i++) {
            table.columns.add(columns[i]);
            if (columns[i].primaryKey) {
                table.primaryKeys.add(columns[i]);
            }
            this.columns[i] = columns[i].name;
        }
        database.tables.add(this);
    }

    public SQLiteDatabase getReadableDb() {
        return database.getReadableDatabase();
    }

    public SQLiteDatabase getWritableDb() {
        return database.getWritableDatabase();
    }

    public String[] getColumns() {
        return columns;
    }

    public void createTable(SQLiteDatabase db) {
        db.execSQL(table.toSql());
    }

    /**
     * Schema changes from oldVersion on; nothing by default.
     */
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void addColumn(SQLiteDatabase db, ColumnDef column) {
        db.execSQL("ALTER TABLE " + table.tableName + " ADD COLUMN " + column.buildDefinition(false));
    }

    public long replace(ContentValues values) {
        return getWritableDb().replace(table.tableName, null, values);
    }

    public int delete(String whereClause, String[] whereArgs) {
        return getWritableDb().delete(table.tableName, whereClause, whereArgs);
    }

    /**
     * Deletes every row; with resetAutoIncrement, the AUTOINCREMENT counter of the table starts again as well.
     */
    public void truncate(SQLiteDatabase db, boolean resetAutoIncrement) {
        db.delete(table.tableName, null, null);
        if (resetAutoIncrement) {
            for (ColumnDef column : table.columns) {
                if (column.autoIncrement) {
                    db.delete("sqlite_sequence", "name=?", new String[]{table.tableName});
                    break;
                }
            }
        }
    }

    /**
     * Replaces each row of values in one transaction; returns how many were written.
     */
    public int replaceAll(ContentValues[] values) {
        SQLiteDatabase db = getWritableDb();
        int count = 0;
        db.beginTransaction();
        try {
            for (ContentValues row : values) {
                if (db.replace(table.tableName, null, row) >= 0) {
                    count++;
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return count;
    }
}
