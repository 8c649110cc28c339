/*
 * CursorList over Artist rows that is also usable where an ObjectCursor is expected.
 */
package app.data.model;

import android.database.Cursor;

public class CursorList3<T extends Artist, CREATOR extends CursorMapper<T>> extends CursorList<T, CREATOR> implements ObjectCursor<T> {

    public CursorList3(Cursor cursor, CREATOR creator) {
        super(cursor, creator);
    }

}
