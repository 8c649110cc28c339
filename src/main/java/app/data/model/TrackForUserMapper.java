/*
 * Extends the track cursor mapping with the two columns of a user's collection: the constructor
 * adds their indexes to those the parent binds, and create builds a fresh TrackForUser filled from
 * the current row.
 */
package app.data.model;

import android.database.Cursor;

import app.data.dao.TracksForUserDao;

import static app.util.AppHelpers.getLongValueOrNull;
import static app.util.AppHelpers.getStringOrNull;

/**
 * Reads a TrackForUser from the current row: the track columns, then the added time and user id.
 */
public class TrackForUserMapper extends EntityCursor<TrackForUser> {
    public int addedTimeColumn;
    public int userIdColumn;

    public TrackForUserMapper(Cursor cursor) {
        super(cursor);
        addedTimeColumn = cursor.getColumnIndex(TracksForUserDao.TracksForUserColumns.addedTimeColumn.name);
        userIdColumn = cursor.getColumnIndex(TracksForUserDao.TracksForUserColumns.userIdColumn.name);
    }

    @Override
    public void fillEntity(TrackForUser track) {
        // The parent fills the track fields first, and the two collection fields are set after it.
        super.fillEntity(track);
        track.addedTime = getLongValueOrNull(cursor, addedTimeColumn);
        track.userId = getStringOrNull(cursor, userIdColumn);
    }

    @Override
    public TrackForUser create() {
        TrackForUser result = new TrackForUser();
        fillEntity(result);
        return result;
    }
}
