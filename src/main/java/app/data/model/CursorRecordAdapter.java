/*
 * Exposes database cursor rows as playlists built by the given creator, typed as a PlaylistSource.
 */
package app.data.model;

import android.database.Cursor;

public class CursorRecordAdapter<T extends Playlist, CREATOR extends PlaylistCursor<T>>
        extends CursorList<T, CREATOR> implements PlaylistSource<T> {
    public CursorRecordAdapter(Cursor cursor, CREATOR objectCreator) {
        super(cursor, objectCreator);
    }
}
