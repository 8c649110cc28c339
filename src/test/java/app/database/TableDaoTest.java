/*
 * Defines a small table over the app's DatabaseHelper, TableDao and CursorReader, and the schema
 * version passed in picks its columns: version 1 has ID, NAME and RANK, and any other version adds
 * NOTE. Rows are written through replace from ContentValues and read back by the CursorReader
 * subclass, which finds the column indexes in bindCursor and then fills a Row in fillModel. Both
 * tests use one database file name, and the upgrade test depends on it: it writes under version 1,
 * closes, and reopens the same file as version 2.
 */
package app.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A table made on a DatabaseHelper: created with it, written and read back, truncated, upgraded. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TableDaoTest {

    /**
     * Shared column definitions: the table's schema and the reader's index lookups both use these
     * same objects.
     */
    static final ColumnDef ID = id();
    static final ColumnDef NAME = notNull("NAME", "TEXT");
    static final ColumnDef RANK = rank();
    static final ColumnDef NOTE = new ColumnDef("NOTE", "TEXT");

    static ColumnDef id() {
        ColumnDef c = new ColumnDef("ID", "INTEGER");
        c.primaryKey = true;
        c.autoIncrement = true;
        return c;
    }

    static ColumnDef notNull(String name, String type) {
        ColumnDef c = new ColumnDef(name, type);
        c.notNull = true;
        return c;
    }

    /**
     * RANK defaults to 7, and the round-trip test reads that 7 back for a row written without a
     * rank.
     */
    static ColumnDef rank() {
        ColumnDef c = new ColumnDef("RANK", "INTEGER");
        c.defaultInt(7);
        return c;
    }

    static class Row {
        long id;
        String name;
        Integer rank;
        String note;
    }

    static class Rows extends CursorReader<Row> {
        /**
         * Cursor column positions, set once in bindCursor and then used by fillModel for each row.
         */
        int id, name, rank, note;

        Rows(Cursor cursor) {
            super(cursor);
        }

        @Override
        public void bindCursor(Cursor cursor) {
            id = getColumnIndex(ID);
            name = getColumnIndex(NAME);
            rank = getColumnIndex(RANK);
            note = getColumnIndex(NOTE);
        }

        @Override
        public Row createModel() {
            return new Row();
        }

        @Override
        public void fillModel(Row row) {
            row.id = getLong(id);
            row.name = getString(name);
            row.rank = getInteger(rank);
            row.note = getString(note);
        }
    }

    static class Db extends DatabaseHelper {
        final Table table;

        Db(Context context, int version) {
            super(context, "table-dao-test.db", version);
            // The table takes the helper's version, so its column list matches the schema for that
            // version.
            table = new Table(this, version);
        }
    }

    static class Table extends TableDao<Row, Db> {
        Table(Db db, int version) {
            // Version 1 leaves out NOTE; every other version includes it.
            super(db, "ROWS_T", version == 1 ? new ColumnDef[]{ID, NAME, RANK} : new ColumnDef[]{ID, NAME, RANK, NOTE});
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // When an existing version-1 table moves to version 2, NOTE is added to it in place,
            // so rows already stored are kept.
            if (oldVersion < 2) {
                addColumn(db, NOTE);
            }
        }

        Row read(long id) {
            // Queries one row by ID, selecting the table's own column list, and moves to that row
            // before the reader fills a Row from it.
            try (Cursor c = getReadableDb().query(table.tableName, columns, "ID=?", new String[]{String.valueOf(id)}, null, null, null)) {
                c.moveToFirst();
                return new Rows(c).readModel();
            }
        }
    }

    private static long insert(Table t, String name) {
        ContentValues v = new ContentValues();
        v.put(NAME.name, name);
        // Only NAME is set, so ID and RANK take their column defaults; the returned row id is the
        // key the tests read back and use to check the counter.
        return t.replace(v);
    }

    @Test
    public void rowsRoundTripWithDefaultsAndTruncateResetsTheCounter() {
        Db db = new Db(RuntimeEnvironment.getApplication(), 1);
        long first = insert(db.table, "a");
        Row row = db.table.read(first);
        assertEquals("a", row.name);
        assertEquals(Integer.valueOf(7), row.rank);

        insert(db.table, "b");
        // Rows 1 and 2 exist here. Truncating with false keeps the autoincrement counter, so the
        // next insert gets 3; truncating with true resets it, so the insert after that gets 1.
        db.table.truncate(db.table.getWritableDb(), false);
        assertEquals(3, insert(db.table, "c"));
        db.table.truncate(db.table.getWritableDb(), true);
        assertEquals(1, insert(db.table, "d"));
        // delete returns the number of rows removed, here just the row named d.
        assertEquals(1, db.table.delete("NAME=?", new String[]{"d"}));
        db.close();
    }

    @Test
    public void upgradeAddsTheNewColumnAndKeepsRows() {
        Context context = RuntimeEnvironment.getApplication();
        Db v1 = new Db(context, 1);
        long id = insert(v1.table, "kept");
        // Closing version 1 before opening version 2 on the same file lets the helper find the
        // older version and run onUpgrade.
        v1.close();

        Db v2 = new Db(context, 2);
        Row row = v2.table.read(id);
        assertEquals("kept", row.name);
        // The kept row has no value in the newly added NOTE column.
        assertNull(row.note);
        v2.close();
    }
}
