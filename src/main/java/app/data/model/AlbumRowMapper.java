package app.data.model;

import android.database.Cursor;

import app.data.dao.SmartTrackListTracksDao.SmartTrackListColumns;

import static app.util.AppHelpers.getStringOrNull;

/**
 * Reads a TrackForSmartTrackList from the current row: the track columns, then the payload and the smart track list id.
 */
public class AlbumRowMapper extends EntityCursor<TrackForSmartTrackList> {
    public int payloadColumn;
    public int smartTrackListIdColumn;

    public AlbumRowMapper(Cursor cursor) {
        super(cursor);
        payloadColumn = cursor.getColumnIndex(SmartTrackListColumns.payloadColumn.name);
        smartTrackListIdColumn = cursor.getColumnIndex(SmartTrackListColumns.smartTrackListIdColumn.name);
    }

    @Override
    public TrackForSmartTrackList create() {
        TrackForSmartTrackList track = new TrackForSmartTrackList();
        fillEntity(track);
        track.payload = getStringOrNull(cursor, payloadColumn);
        track.smartTrackListId = getStringOrNull(cursor, smartTrackListIdColumn);
        return track;
    }
}
