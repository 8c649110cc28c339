package sync.store.db;

import android.database.sqlite.SQLiteOpenHelper;

public abstract class SyncDbHelper extends SQLiteOpenHelper {

    /**
     * Protected, so only subclasses or this package can create one.
     */
    protected SyncDbHelper() {
        super(null, null, 0, null);
    }
}
