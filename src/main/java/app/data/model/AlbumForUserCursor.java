package app.data.model;

import android.database.Cursor;

/**
 * The albums of a user's collection, read row by row from a cursor.
 */
public class AlbumForUserCursor extends AlbumCursorList<AlbumForUser, AlbumForUserMapper> {

    public AlbumForUserCursor(Cursor cursor, AlbumForUserMapper mapper) {
        super(cursor, mapper);
    }
}
