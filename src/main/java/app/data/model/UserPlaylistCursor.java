/*
 * Reads UserPlaylist rows from an Android Cursor. Column positions are looked up once when the
 * wrapper is built. After that, populate copies each column of the current row into a model's
 * fields. create builds a fresh model from the current row, so the caller must position the cursor
 * before each call.
 */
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
	 * getColumnIndex returns -1 for a column absent from the query. The playlist indexes used in
	 * populate are not set here but inherited from the superclass.
	 */
	public UserPlaylistCursor(Cursor cursor) {
		super(cursor);
		addedTimeIndex = cursor.getColumnIndex(PlaylistsForUserDao.PlaylistsForUserColumns.addedTime.name);
		userIdIndex = cursor.getColumnIndex(PlaylistsForUserDao.PlaylistsForUserColumns.userId.name);
	}

	@Override
	public void populate(UserPlaylist model) {

		model.mId = AppHelpers.getStringOrNull(cursor, idIndex);
		model.mTitle = AppHelpers.getStringOrNull(cursor, titleIndex);
		model.mDescription = AppHelpers.getStringOrNull(cursor, descriptionIndex);
		model.mDurationSec = AppHelpers.getLongValueOrNull(cursor, durationSecIndex);
		model.mPublic = AppHelpers.getBooleanValue(cursor, isPublicIndex);
		model.mLoved = AppHelpers.getBooleanValue(cursor, lovedIndex);
		model.mCollaborative = AppHelpers.getBooleanValue(cursor, collaborativeIndex);
		model.mRating = AppHelpers.getIntegerValue(cursor, ratingIndex);
		model.mFans = AppHelpers.getLongValueOrNull(cursor, fansIndex);
		model.mLink = AppHelpers.getStringOrNull(cursor, linkIndex);
		model.mShare = AppHelpers.getStringOrNull(cursor, shareIndex);
		model.mPicture = AppHelpers.getStringOrNull(cursor, pictureIndex);
		model.mTracklist = AppHelpers.getStringOrNull(cursor, tracklistIndex);
		model.mCreatorId = AppHelpers.getStringOrNull(cursor, creatorIdIndex);
		model.mCreatorName = AppHelpers.getStringOrNull(cursor, creatorNameIndex);
		model.mCreatorMd5Image = AppHelpers.getStringOrNull(cursor, creatorMd5ImageIndex);
		model.mChecksum = AppHelpers.getStringOrNull(cursor, checksumIndex);
		model.mMd5Image = AppHelpers.getStringOrNull(cursor, md5ImageIndex);
		model.mMd5ImageType = AppHelpers.getStringOrNull(cursor, md5ImageTypeIndex);
		model.mNbTracks = AppHelpers.getIntegerValue(cursor, nbTracksIndex);
		model.mType = AppHelpers.getStringOrNull(cursor, typeIndex);
		model.mPreviewMd5 = AppHelpers.getStringOrNull(cursor, previewMd5Index);
		model.mCreationDate = AppHelpers.getLongValueOrNull(cursor, creationDateIndex);
		model.mLastUpdateTime = AppHelpers.getLongValueOrNull(cursor, lastUpdateTimeIndex);
		model.mFavourite = AppHelpers.getBooleanOrDefault(cursor, favouriteIndex, false);
		model.mUnseenTrackCount = AppHelpers.getIntegerValue(cursor, unseenTrackCountIndex);
		model.mTopChart = AppHelpers.getBooleanValue(cursor, topChartIndex);

		model.mLinkedArtistName = AppHelpers.getStringOrNull(cursor, linkedArtistNameIndex);
		model.mLinkedArtistId = AppHelpers.getStringOrNull(cursor, linkedArtistIdIndex);

		// The two columns specific to this subclass are read with the indexes found in the
		// constructor.
		model.addedTime = AppHelpers.getLongValueOrNull(cursor, addedTimeIndex);
		model.userId = AppHelpers.getStringOrNull(cursor, userIdIndex);
	}

	@Override
	public UserPlaylist create() {
		UserPlaylist model = new UserPlaylist();
		populate(model);
		return model;
	}
}
