/*
 * Extends the track row reader with four playlist columns. The constructor resolves their indices
 * after the base ones, fillEntity sets the base Track fields and then these four, and create
 * builds a TrackForPlaylist so the extra fields exist to be filled.
 */
package app.data.model;

import android.database.Cursor;

import app.data.dao.PlaylistTrackDao.PlaylistTrackColumns;

import static app.util.AppHelpers.getIntegerValue;
import static app.util.AppHelpers.getLongValueOrNull;
import static app.util.AppHelpers.getStringOrNull;

public class PlaylistTrackCursor extends EntityCursor<TrackForPlaylist> implements EpisodeMarker {

	public int addedTimeColumn;
	public int rankVariationColumn;
	public int trackRankColumn;
	/**
	 * Takes the suffix 2 because the inherited playlistIdColumn already holds the rightsStatus
	 * index. This field holds the PlaylistTrackColumns playlist id index.
	 */
	public int playlistIdColumn2;

	public PlaylistTrackCursor(Cursor cursor) {
		// The base constructor first resolves every track column on the same cursor. The four
		// lookups below then add only the PlaylistTrackColumns names.
		super(cursor);
        addedTimeColumn = cursor.getColumnIndex(PlaylistTrackColumns.addedTimeColumn.name);
        rankVariationColumn = cursor.getColumnIndex(PlaylistTrackColumns.rankVariationColumn.name);
        trackRankColumn = cursor.getColumnIndex(PlaylistTrackColumns.trackRankColumn.name);
        playlistIdColumn2 = cursor.getColumnIndex(PlaylistTrackColumns.playlistIdColumn.name);
	}

	@Override
	public void fillEntity(TrackForPlaylist track) {
		// Fills the Track fields first, then sets the four playlist fields below from the same
		// current row.
		super.fillEntity(track);
        track.addedTime = getLongValueOrNull(cursor, addedTimeColumn);
        track.rankVariation = getIntegerValue(cursor, rankVariationColumn);
        track.trackRank = getIntegerValue(cursor, trackRankColumn);
        track.playlistId = getStringOrNull(cursor, playlistIdColumn2);
	}

	@Override
	public TrackForPlaylist create() {
		// Constructs the subclass directly, because the base create only builds a plain Track.
		TrackForPlaylist result = new TrackForPlaylist();
		fillEntity(result);
		return result;
	}
}
