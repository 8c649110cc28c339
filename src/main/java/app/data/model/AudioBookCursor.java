/*
 * Adapts a cursor by pairing it with a UserPlaylistCursor that reads the same cursor.
 */
package app.data.model;

import android.database.Cursor;

public class AudioBookCursor extends CursorRecordAdapter<UserPlaylist, UserPlaylistCursor> implements AudioBookCursorSource {

	public AudioBookCursor(Cursor cursor) {
		super(cursor,new UserPlaylistCursor(cursor));
	}

}
