package app.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * A database whose tables are the TableDaos made on it: each registers itself in {@link #tables}, which
 * are created together and upgraded in the order they were made.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    public final List<TableDao> tables = new ArrayList<>();

    public DatabaseHelper(Context context, String name, int version) {
        super(context, name, null, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (TableDao table : tables) {
            table.createTable(db);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        for (TableDao table : tables) {
            // A table that did not exist in the old version is created whole.
            table.createTable(db);
            table.onUpgrade(db, oldVersion, newVersion);
        }
    }
}
