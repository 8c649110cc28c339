/*
 * Maps the row a database cursor is positioned on into a Playlist. The constructor looks up
 * twenty-nine column positions once and keeps them in public fields. populate reads each position
 * into the matching Playlist field through AppHelpers, choosing a string, long, integer or boolean
 * reader by field type. create allocates a plain Playlist and fills it. This class never moves the
 * cursor, so the caller must put it on a row before each create or populate call.
 */
package app.data.model;

import android.database.Cursor;
import app.data.dao.PlaylistTable;
import app.util.AppHelpers;

/**
 * Implements the typed Creator<T>, unlike the raw Creator of the lyrics and highlight mappers, so
 * create returns T directly.
 */
public class PlaylistCursor<T extends Playlist> implements Creator<T>, EntityMarker {
    
    /**
     * Read on every populate call; this class never moves or closes it.
     */
    public Cursor cursor;

    /**
     * Each index is -1 when the query did not select that column, since getColumnIndex reports a
     * missing name that way. The cached values hold only for cursors with the same column layout.
     */
    public int idIndex;
    public int titleIndex;
    public int descriptionIndex;
    public int durationSecIndex;
    public int isPublicIndex;
    public int lovedIndex;
    public int collaborativeIndex;
    public int ratingIndex;
    public int fansIndex;
    public int linkIndex;
    public int shareIndex;
    public int pictureIndex;
    public int tracklistIndex;
    public int creatorIdIndex;
    public int creatorNameIndex;
    public int creatorMd5ImageIndex;
    public int checksumIndex;
    public int md5ImageIndex;
    public int md5ImageTypeIndex;
    public int nbTracksIndex;
    public int typeIndex;
    public int previewMd5Index;
    public int creationDateIndex;
    public int lastUpdateTimeIndex;
    public int favouriteIndex;
    public int unseenTrackCountIndex;
    public int topChartIndex;
    public int linkedArtistIdIndex;
    public int linkedArtistNameIndex;

    public PlaylistCursor(final Cursor cursor) {
        this.cursor = cursor;
        // Column names come from PlaylistTable.PlaylistColumns, and several differ from the field
        // names: for example, durationColumn feeds durationSecIndex and isLovedTrackColumn feeds
        // lovedIndex.
        idIndex = cursor.getColumnIndex(PlaylistTable.PlaylistColumns.idColumn.name);
        titleIndex = cursor.getColumnIndex(PlaylistTable.PlaylistColumns.titleColumn.name);
        descriptionIndex = cursor.getColumnIndex(PlaylistTable.PlaylistColumns.descriptionColumn.name);
        durationSecIndex = cursor.getColumnIndex(PlaylistTable.PlaylistColumns.durationColumn.name);
        isPublicIndex = cursor.getColumnIndex(PlaylistTable.PlaylistColumns.publicColumn.name);
        lovedIndex = cursor.getColumnIndex(PlaylistTable.PlaylistColumns.isLovedTrackColumn.name);
        collaborativeIndex = cursor.getColumnIndex(PlaylistTable.PlaylistColumns.collaborativeColumn.name);
        ratingIndex = cursor.getColumnIndex(PlaylistTable.PlaylistColumns.ratingColumn.name);
        fansIndex = cursor.getColumnIndex(PlaylistTable.PlaylistColumns.fansColumn.name);
        linkIndex = cursor.getColumnIndex(PlaylistTable.PlaylistColumns.linkColumn.name);
        shareIndex = cursor.getColumnIndex(PlaylistTable.PlaylistColumns.shareColumn.name);
        pictureIndex = cursor.getColumnIndex(PlaylistTable.PlaylistColumns.pictureColumn.name);
        tracklistIndex = cursor.getColumnIndex(PlaylistTable.PlaylistColumns.tracklistColumn.name);
        creatorIdIndex = cursor.getColumnIndex(PlaylistTable.PlaylistColumns.creatorIdColumn.name);
        creatorNameIndex = cursor.getColumnIndex(PlaylistTable.PlaylistColumns.creatorNameColumn.name);
        creatorMd5ImageIndex = cursor.getColumnIndex(PlaylistTable.PlaylistColumns.creatorMd5ImageColumn.name);
        checksumIndex = cursor.getColumnIndex(PlaylistTable.PlaylistColumns.checksumColumn.name);
        md5ImageIndex = cursor.getColumnIndex(PlaylistTable.PlaylistColumns.md5ImageColumn.name);
        md5ImageTypeIndex = cursor.getColumnIndex(PlaylistTable.PlaylistColumns.md5ImageTypeColumn.name);
        nbTracksIndex = cursor.getColumnIndex(PlaylistTable.PlaylistColumns.nbTracksColumn.name);
        typeIndex = cursor.getColumnIndex(PlaylistTable.PlaylistColumns.typeColumn.name);
        previewMd5Index = cursor.getColumnIndex(PlaylistTable.PlaylistColumns.previewMd5Column.name);
        creationDateIndex = cursor.getColumnIndex(PlaylistTable.PlaylistColumns.creationDateColumn.name);
        lastUpdateTimeIndex = cursor.getColumnIndex(PlaylistTable.PlaylistColumns.lastUpdateTimeColumn.name);
        favouriteIndex = cursor.getColumnIndex(PlaylistTable.PlaylistColumns.isFavouriteColumn.name);
        unseenTrackCountIndex = cursor.getColumnIndex(PlaylistTable.PlaylistColumns.unseenTrackCountColumn.name);
        topChartIndex = cursor.getColumnIndex(PlaylistTable.PlaylistColumns.topChartColumn.name);
        linkedArtistIdIndex = cursor.getColumnIndex(PlaylistTable.PlaylistColumns.linkedArtistIdColumn.name);
        linkedArtistNameIndex = cursor.getColumnIndex(PlaylistTable.PlaylistColumns.linkedArtistNameColumn.name);
    }

    /**
     * Overwrites each field it reads on the given object, so a reused instance carries none of
     * those values over from an earlier row.
     */
    public void populate(final T playlist) {
        playlist.mId = AppHelpers.getStringOrNull(cursor, idIndex);
        playlist.mTitle = AppHelpers.getStringOrNull(cursor, titleIndex);
        playlist.mDescription = AppHelpers.getStringOrNull(cursor, descriptionIndex);
        // Long columns (duration, fans, creation and update times) go through getLongValueOrNull,
        // matching the Long fields they fill.
        playlist.mDurationSec = AppHelpers.getLongValueOrNull(cursor, durationSecIndex);
        // Flags use getBooleanValue, except the favourite flag further down.
        playlist.mPublic = AppHelpers.getBooleanValue(cursor, isPublicIndex);
        playlist.mLoved = AppHelpers.getBooleanValue(cursor, lovedIndex);
        playlist.mCollaborative = AppHelpers.getBooleanValue(cursor, collaborativeIndex);
        // Rating, track count and unseen track count use getIntegerValue for their Integer fields.
        playlist.mRating = AppHelpers.getIntegerValue(cursor, ratingIndex);
        playlist.mFans = AppHelpers.getLongValueOrNull(cursor, fansIndex);
        playlist.mLink = AppHelpers.getStringOrNull(cursor, linkIndex);
        playlist.mShare = AppHelpers.getStringOrNull(cursor, shareIndex);
        playlist.mPicture = AppHelpers.getStringOrNull(cursor, pictureIndex);
        playlist.mTracklist = AppHelpers.getStringOrNull(cursor, tracklistIndex);
        playlist.mCreatorId = AppHelpers.getStringOrNull(cursor, creatorIdIndex);
        playlist.mCreatorName = AppHelpers.getStringOrNull(cursor, creatorNameIndex);
        playlist.mCreatorMd5Image = AppHelpers.getStringOrNull(cursor, creatorMd5ImageIndex);
        playlist.mChecksum = AppHelpers.getStringOrNull(cursor, checksumIndex);
        playlist.mMd5Image = AppHelpers.getStringOrNull(cursor, md5ImageIndex);
        playlist.mMd5ImageType = AppHelpers.getStringOrNull(cursor, md5ImageTypeIndex);
        playlist.mNbTracks = AppHelpers.getIntegerValue(cursor, nbTracksIndex);
        playlist.mType = AppHelpers.getStringOrNull(cursor, typeIndex);
        playlist.mPreviewMd5 = AppHelpers.getStringOrNull(cursor, previewMd5Index);
        playlist.mCreationDate = AppHelpers.getLongValueOrNull(cursor, creationDateIndex);
        playlist.mLastUpdateTime = AppHelpers.getLongValueOrNull(cursor, lastUpdateTimeIndex);
        // Only the favourite flag is read with an explicit default, false, passed to the helper;
        // the other flags pass no default.
        playlist.mFavourite = AppHelpers.getBooleanOrDefault(cursor, favouriteIndex, false);
        playlist.mUnseenTrackCount = AppHelpers.getIntegerValue(cursor, unseenTrackCountIndex);
        playlist.mTopChart = AppHelpers.getBooleanValue(cursor, topChartIndex);
        playlist.mLinkedArtistName = AppHelpers.getStringOrNull(cursor, linkedArtistNameIndex);
        // The linked artist name is read before its id; the order has no effect, since each
        // assignment stands alone.
        playlist.mLinkedArtistId = AppHelpers.getStringOrNull(cursor, linkedArtistIdIndex);
    }
    
    @Override
    public T create() {
        // Always builds a plain Playlist and returns it as T through a cast; no subclass of
        // Playlist is created here.
        final T playlist = (T) new Playlist();
        // Fills the new object from the current row before handing it out.
        populate(playlist);
        return playlist;
    }
}
