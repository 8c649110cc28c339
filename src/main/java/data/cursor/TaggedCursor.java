package data.cursor;

import android.database.Cursor;
import android.database.CursorWrapper;

/**
 * A cursor that carries the SQL text it was opened with.
 */
public class TaggedCursor extends CursorWrapper {
    public final String query;

    public TaggedCursor(Cursor cursor, String query) {
        super(cursor);
        this.query = query;
    }
}
