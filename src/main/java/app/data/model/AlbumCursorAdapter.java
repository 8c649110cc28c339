/*
 * Pairs an Android Cursor with a PlaylistTrackCursor factory, passing both straight to
 * EntityCursorWrapper, to serve as an AlbumCursor.
 */
package app.data.model;

import android.database.Cursor;

public class AlbumCursorAdapter extends EntityCursorWrapper<TrackForPlaylist, PlaylistTrackCursor> implements AlbumCursor<TrackForPlaylist> {
    public AlbumCursorAdapter(Cursor cursor, PlaylistTrackCursor factory) {
        super(cursor, factory);
    }
}
