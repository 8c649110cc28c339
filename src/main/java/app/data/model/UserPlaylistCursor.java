package app.data.model;

import android.database.Cursor;

import app.util.AppHelpers;

import app.data.dao.PlaylistsForUserDao;

/**
 * Cursor utility class for user playlist
 */
public class UserPlaylistCursor extends PlaylistCursor<UserPlaylist> implements UserPlaylistMarker {

	public int addedTimeIndex;
	public int userIdIndex;

	/**
	 * Column indexes are looked up once per cursor. A column missing from the result gives -1.
	 */
	public UserPlaylistCursor(Cursor cursor) {
		super(cursor);
		addedTimeIndex = cursor.getColumnIndex(PlaylistsForUserDao.PlaylistsForUserColumns.addedTime.name);
		userIdIndex = cursor.getColumnIndex(PlaylistsForUserDao.PlaylistsForUserColumns.userId.name);
	}

	@Override
	public void populate(UserPlaylist model) {

		// Overwrites every model field from the current row, so the cursor must already be
		// positioned on a row.
		model.id = AppHelpers.getStringOrNull(cursor, idIndex);
		model.title = AppHelpers.getStringOrNull(cursor, titleIndex);
		model.description = AppHelpers.getStringOrNull(cursor, descriptionIndex);
		model.durationSec = AppHelpers.getLongValueOrNull(cursor, durationSecIndex);
		model.isPublic = AppHelpers.getBooleanValue(cursor, isPublicIndex);
		model.loved = AppHelpers.getBooleanValue(cursor, lovedIndex);
		model.collaborative = AppHelpers.getBooleanValue(cursor, collaborativeIndex);
		model.rating = AppHelpers.getIntegerValue(cursor, ratingIndex);
		model.fans = AppHelpers.getLongValueOrNull(cursor, fansIndex);
		model.link = AppHelpers.getStringOrNull(cursor, linkIndex);
		model.share = AppHelpers.getStringOrNull(cursor, shareIndex);
		model.picture = AppHelpers.getStringOrNull(cursor, pictureIndex);
		model.tracklist = AppHelpers.getStringOrNull(cursor, tracklistIndex);
		model.creatorId = AppHelpers.getStringOrNull(cursor, creatorIdIndex);
		model.creatorName = AppHelpers.getStringOrNull(cursor, creatorNameIndex);
		model.creatorMd5Image = AppHelpers.getStringOrNull(cursor, creatorMd5ImageIndex);
		model.checksum = AppHelpers.getStringOrNull(cursor, checksumIndex);
		model.md5Image = AppHelpers.getStringOrNull(cursor, md5ImageIndex);
		model.md5ImageType = AppHelpers.getStringOrNull(cursor, md5ImageTypeIndex);
		model.nbTracks = AppHelpers.getIntegerValue(cursor, nbTracksIndex);
		model.type = AppHelpers.getStringOrNull(cursor, typeIndex);
		model.previewMd5 = AppHelpers.getStringOrNull(cursor, previewMd5Index);
		model.creationDate = AppHelpers.getLongValueOrNull(cursor, creationDateIndex);
		model.lastUpdateTime = AppHelpers.getLongValueOrNull(cursor, lastUpdateTimeIndex);
		// Favourite is the only field read with a default, false, instead of null.
		model.favourite = AppHelpers.getBooleanOrDefault(cursor, favouriteIndex, false);
		model.unseenTrackCount = AppHelpers.getIntegerValue(cursor, unseenTrackCountIndex);
		model.topChart = AppHelpers.getBooleanValue(cursor, topChartIndex);

		model.linkedArtistName = AppHelpers.getStringOrNull(cursor, linkedArtistNameIndex);
		model.linkedArtistId = AppHelpers.getStringOrNull(cursor, linkedArtistIdIndex);

		// The user-specific columns, using the indexes found in the constructor.
		model.addedTime = AppHelpers.getLongValueOrNull(cursor, addedTimeIndex);
		model.userId = AppHelpers.getStringOrNull(cursor, userIdIndex);
	}

	/**
	 * Each call builds a new model from the current row.
	 */
	@Override
	public UserPlaylist create() {
		UserPlaylist model = new UserPlaylist();
		populate(model);
		return model;
	}
}
