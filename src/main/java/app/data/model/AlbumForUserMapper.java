/*
 * Maps a row of the user's album collection to an AlbumForUser. The superclass fills the album
 * fields, then this class reads the added time and user id.
 */
package app.data.model;

import android.database.Cursor;

import app.data.dao.AlbumsForUserDao;
import app.util.AppHelpers;

/**
 * Reads an AlbumForUser from the current row: the album columns, then the added time and user id.
 */
public class AlbumForUserMapper extends AlbumCursorWrapper<AlbumForUser> {
    public int mAddedTimeColumnIndex;
    public int mUserIdColumnIndex;

    public AlbumForUserMapper(Cursor cursor) {
        super(cursor);
        // Lookups are by name, so column order is free, but the cursor's columns must not change
        // while this mapper is in use.
        mAddedTimeColumnIndex = cursor.getColumnIndex(AlbumsForUserDao.AlbumsForUserColumns.addedTimeColumn.name);
        mUserIdColumnIndex = cursor.getColumnIndex(AlbumsForUserDao.AlbumsForUserColumns.userIdColumn.name);
    }

    @Override
    public AlbumForUser create() {
        AlbumForUser item = new AlbumForUser();
        // fill runs before the two collection fields are set on the new item.
        fill(item);
        item.addedTime = AppHelpers.getLongValueOrNull(mCursor, mAddedTimeColumnIndex);
        item.userId = AppHelpers.getStringOrNull(mCursor, mUserIdColumnIndex);
        return item;
    }
}
