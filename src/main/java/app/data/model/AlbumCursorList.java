/*
 * Typed list of albums read through a cursor: the constructor hands the cursor and its row creator
 * straight to CursorList, and the class adds only the CloseableAlbumCursor type.
 */
package app.data.model;

import android.database.Cursor;

public class AlbumCursorList<T extends Album, CREATOR extends AlbumCursorWrapper<T>> extends CursorList<T, CREATOR> implements CloseableAlbumCursor<T> {


    /* ============================================ C/TOR ===================================================== */

    public AlbumCursorList(final Cursor cursor, final CREATOR creator) {
        super(cursor, creator);
    }
}
