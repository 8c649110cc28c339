/*
 * Opens sync.db at schema version 1 with the default cursor factory; SQLiteOpenHelper runs
 * onCreate, which builds the three tables, only when the file has no schema yet.
 */
package sync.store.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The offline-sync database: the MEDIA, CONTAINER and RELATIONSHIP tables that SyncDao reads and writes.
 */
public class SyncDbHelper extends SQLiteOpenHelper {

    public SyncDbHelper(Context context) {
        super(context, "sync.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE MEDIA (ID INTEGER PRIMARY KEY AUTOINCREMENT, MEDIA_ID TEXT, MEDIA_TYPE TEXT, STATUS TEXT,"
                + " MEDIA_URL TEXT, MEDIA_QUALITY INTEGER, MEDIA_METADATA TEXT)");
        db.execSQL("CREATE TABLE CONTAINER (ID INTEGER PRIMARY KEY AUTOINCREMENT, SYNC_ID TEXT, TYPE TEXT, STATUS TEXT,"
                + " USER_ID TEXT, CHECKSUM TEXT, TIMESTAMP INTEGER)");
        // RELATIONSHIP has no key or constraints: MEDIA_ID and PARENT_ID hold MEDIA.ID and
        // CONTAINER.ID values, and the same pair may appear more than once.
        db.execSQL("CREATE TABLE RELATIONSHIP (MEDIA_ID INTEGER, PARENT_ID INTEGER, RELATIONSHIP TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
