/*
 * Turns rows of an Android Cursor into Album objects. The constructor looks up each album column's
 * index once, by the name given in AlbumDao.AlbumColumns, and keeps it in a field, so reading a
 * row needs no name lookups. fill copies the row the cursor is on into an existing Album through
 * AppHelpers typed getters, and create wraps that in a fresh Album on each call. The caller
 * positions the cursor before each fill or create and keeps ownership of it; nothing here moves or
 * closes it.
 */
package app.data.model;

import android.database.Cursor;

import app.data.dao.AlbumDao;
import app.util.AppHelpers;

public class AlbumCursorWrapper<T extends Album> implements Creator<T>, UserItem {
    /**
     * Shared with the caller: this class reads only the current row and never moves or closes the
     * cursor.
     */
    public Cursor mCursor;
    /**
     * Each index is resolved once in the constructor. Cursor.getColumnIndex gives -1 for a column
     * the query did not select, and that value is stored as it is.
     */
    public int mIdColumnIndex;
    public int mTitleColumnIndex;
    public int mUpcColumnIndex;
    public int mLinkColumnIndex;
    public int mShareColumnIndex;
    public int mCoverColumnIndex;
    public int mGenreIdColumnIndex;
    public int mLabelColumnIndex;
    /**
     * Feeds mNbTracks on the album.
     */
    public int mTrackCountColumnIndex;
    public int mFansColumnIndex;
    public int mRatingColumnIndex;
    public int mReleaseDateColumnIndex;
    public int mRecordTypeColumnIndex;
    public int mAvailableColumnIndex;
    public int mTracklistColumnIndex;
    public int mExplicitLyricsColumnIndex;
    public int mTypeColumnIndex;
    public int mMd5ImageColumnIndex;
    public int mPreviewMd5ColumnIndex;
    public int mArtistIdColumnIndex;
    public int mArtistNameColumnIndex;
    public int mArtistMd5ImageColumnIndex;
    /**
     * Feeds mDurationSec on the album.
     */
    public int mDurationColumnIndex;
    public int mFavouriteColumnIndex;
    public int mArtistRoleIdColumnIndex;
    public int mContributorsColumnIndex;
    public int mAlbumTypeColumnIndex;
    public int mRankColumnIndex;
    public int mWindowedColumnIndex;
    public int mPremiumAvailabilityDateColumnIndex;
    public int mFreemiumAvailabilityDateColumnIndex;
    public int mExplicitLyricsStatusColumnIndex;
    public int mExplicitCoverStatusColumnIndex;
    public int mArtistDummyColumnIndex;
    public int mHasFlagRa360ColumnIndex;

    /**
     * Looking columns up by name makes the wrapper independent of the query's column order, but it
     * ties the stored indexes to this cursor's projection; a cursor with different columns needs
     * its own wrapper.
     */
    public AlbumCursorWrapper(Cursor cursor) {
        mCursor = cursor;

        mIdColumnIndex = cursor.getColumnIndex(AlbumDao.AlbumColumns.idColumn.name);
        mTitleColumnIndex = cursor.getColumnIndex(AlbumDao.AlbumColumns.titleColumn.name);
        mUpcColumnIndex = cursor.getColumnIndex(AlbumDao.AlbumColumns.upcColumn.name);
        mLinkColumnIndex = cursor.getColumnIndex(AlbumDao.AlbumColumns.linkColumn.name);
        mShareColumnIndex = cursor.getColumnIndex(AlbumDao.AlbumColumns.shareColumn.name);
        mCoverColumnIndex = cursor.getColumnIndex(AlbumDao.AlbumColumns.coverColumn.name);
        mGenreIdColumnIndex = cursor.getColumnIndex(AlbumDao.AlbumColumns.genreIdColumn.name);
        mLabelColumnIndex = cursor.getColumnIndex(AlbumDao.AlbumColumns.labelColumn.name);
        mTrackCountColumnIndex = cursor.getColumnIndex(AlbumDao.AlbumColumns.trackCountColumn.name);
        mFansColumnIndex = cursor.getColumnIndex(AlbumDao.AlbumColumns.fansColumn.name);
        mRatingColumnIndex = cursor.getColumnIndex(AlbumDao.AlbumColumns.ratingColumn.name);
        mReleaseDateColumnIndex = cursor.getColumnIndex(AlbumDao.AlbumColumns.releaseDateColumn.name);
        mRecordTypeColumnIndex = cursor.getColumnIndex(AlbumDao.AlbumColumns.recordTypeColumn.name);
        mAvailableColumnIndex = cursor.getColumnIndex(AlbumDao.AlbumColumns.availableColumn.name);
        mTracklistColumnIndex = cursor.getColumnIndex(AlbumDao.AlbumColumns.tracklistColumn.name);
        mExplicitLyricsColumnIndex = cursor.getColumnIndex(AlbumDao.AlbumColumns.explicitLyricsColumn.name);
        mTypeColumnIndex = cursor.getColumnIndex(AlbumDao.AlbumColumns.typeColumn.name);
        mMd5ImageColumnIndex = cursor.getColumnIndex(AlbumDao.AlbumColumns.md5ImageColumn.name);
        mPreviewMd5ColumnIndex = cursor.getColumnIndex(AlbumDao.AlbumColumns.previewMd5Column.name);
        mArtistIdColumnIndex = cursor.getColumnIndex(AlbumDao.AlbumColumns.artistIdColumn.name);
        mArtistNameColumnIndex = cursor.getColumnIndex(AlbumDao.AlbumColumns.artistNameColumn.name);
        mArtistMd5ImageColumnIndex = cursor.getColumnIndex(AlbumDao.AlbumColumns.artistMd5ImageColumn.name);
        mArtistRoleIdColumnIndex = cursor.getColumnIndex(AlbumDao.AlbumColumns.artistRoleIdColumn.name);
        mDurationColumnIndex = cursor.getColumnIndex(AlbumDao.AlbumColumns.durationColumn.name);
        mFavouriteColumnIndex = cursor.getColumnIndex(AlbumDao.AlbumColumns.favouriteColumn.name);
        mContributorsColumnIndex = cursor.getColumnIndex(AlbumDao.AlbumColumns.contributorsColumn.name);
        mAlbumTypeColumnIndex = cursor.getColumnIndex(AlbumDao.AlbumColumns.albumTypeColumn.name);
        mRankColumnIndex = cursor.getColumnIndex(AlbumDao.AlbumColumns.rankColumn.name);
        mWindowedColumnIndex = cursor.getColumnIndex(AlbumDao.AlbumColumns.windowedColumn.name);
        mPremiumAvailabilityDateColumnIndex =
                cursor.getColumnIndex(AlbumDao.AlbumColumns.premiumAvailabilityDateColumn.name);
        mFreemiumAvailabilityDateColumnIndex =
                cursor.getColumnIndex(AlbumDao.AlbumColumns.freemiumAvailabilityDateColumn.name);
        mExplicitLyricsStatusColumnIndex =
                cursor.getColumnIndex(AlbumDao.AlbumColumns.explicitLyricsStatusColumn.name);
        mExplicitCoverStatusColumnIndex =
                cursor.getColumnIndex(AlbumDao.AlbumColumns.explicitCoverStatusColumn.name);
        mArtistDummyColumnIndex =
                cursor.getColumnIndex(AlbumDao.AlbumColumns.artistDummyColumn.name);
        mHasFlagRa360ColumnIndex =
                cursor.getColumnIndex(AlbumDao.AlbumColumns.flagRa360Column.name);
    }

    // Copies the cursor's current row into the given album.
    public void fill(Album item) {
        // Every field is overwritten, so a reused Album keeps nothing from its previous row. The
        // cursor must already be on a valid row, because an Android cursor throws when read before
        // the first row or after the last.
        item.mId = AppHelpers.getStringOrNull(mCursor, mIdColumnIndex);
        item.mTitle = AppHelpers.getStringOrNull(mCursor, mTitleColumnIndex);
        item.mUpc = AppHelpers.getStringOrNull(mCursor, mUpcColumnIndex);
        item.mLink = AppHelpers.getStringOrNull(mCursor, mLinkColumnIndex);
        item.mShare = AppHelpers.getStringOrNull(mCursor, mShareColumnIndex);
        item.mCover = AppHelpers.getStringOrNull(mCursor, mCoverColumnIndex);
        item.mGenreId = AppHelpers.getStringOrNull(mCursor, mGenreIdColumnIndex);
        item.mLabel = AppHelpers.getStringOrNull(mCursor, mLabelColumnIndex);
        // The track count column goes into mNbTracks here, and the duration column goes into
        // mDurationSec further down.
        item.mNbTracks = AppHelpers.getIntegerValue(mCursor, mTrackCountColumnIndex);
        item.mFans = AppHelpers.getIntegerValue(mCursor, mFansColumnIndex);
        item.mRating = AppHelpers.getIntegerValue(mCursor, mRatingColumnIndex);
        item.mReleaseDate = AppHelpers.getLongValueOrNull(mCursor, mReleaseDateColumnIndex);
        item.mRecordType = AppHelpers.getStringOrNull(mCursor, mRecordTypeColumnIndex);
        item.mAvailable = AppHelpers.getBooleanValue(mCursor, mAvailableColumnIndex);
        item.mTracklist = AppHelpers.getStringOrNull(mCursor, mTracklistColumnIndex);
        item.mExplicitLyrics = AppHelpers.getBooleanValue(mCursor, mExplicitLyricsColumnIndex);
        item.mType = AppHelpers.getStringOrNull(mCursor, mTypeColumnIndex);
        item.mMd5Image = AppHelpers.getStringOrNull(mCursor, mMd5ImageColumnIndex);
        item.mPreviewMd5 = AppHelpers.getStringOrNull(mCursor, mPreviewMd5ColumnIndex);
        item.mArtistId = AppHelpers.getStringOrNull(mCursor, mArtistIdColumnIndex);
        item.mArtistName = AppHelpers.getStringOrNull(mCursor, mArtistNameColumnIndex);
        item.mArtistMd5Image = AppHelpers.getStringOrNull(mCursor, mArtistMd5ImageColumnIndex);
        item.mDurationSec = AppHelpers.getLongValueOrNull(mCursor, mDurationColumnIndex);
        item.mContributors = AppHelpers.getStringOrNull(mCursor, mContributorsColumnIndex);
        item.mAlbumType = AppHelpers.getIntegerValue(mCursor, mAlbumTypeColumnIndex);
        item.mArtistRoleId = AppHelpers.getIntegerValue(mCursor, mArtistRoleIdColumnIndex);
        // The favourite, artist-dummy and RA360 flags are read with an explicit false default
        // through getBooleanOrDefault; the other boolean columns use getBooleanValue with no
        // default.
        item.mFavourite = AppHelpers.getBooleanOrDefault(mCursor, mFavouriteColumnIndex, false);
        item.mRank = AppHelpers.getIntegerValue(mCursor, mRankColumnIndex);
        item.mWindowed = AppHelpers.getBooleanValue(mCursor, mWindowedColumnIndex);
        item.mPremiumAvailabityDate = AppHelpers.getLongValueOrNull(mCursor, mPremiumAvailabilityDateColumnIndex);
        item.mFreemiumAvailabityDate = AppHelpers.getLongValueOrNull(mCursor, mFreemiumAvailabilityDateColumnIndex);
        item.mExplicitLyricsStatus = AppHelpers.getIntegerValue(mCursor, mExplicitLyricsStatusColumnIndex);
        item.mExplicitCoverStatus = AppHelpers.getIntegerValue(mCursor, mExplicitCoverStatusColumnIndex);
        // These two flags go through setters rather than direct assignment, and the setters'
        // primitive parameters leave the fields non-null.
        item.setArtistDummy(AppHelpers.getBooleanOrDefault(mCursor, mArtistDummyColumnIndex, false));
        item.setHasFlagRa360(AppHelpers.getBooleanOrDefault(mCursor, mHasFlagRa360ColumnIndex, false));
    }

    @Override
    public T create() {
        // The object is always a plain Album; the cast to T is unchecked.
        T item = (T) new Album();
        fill(item);
        return item;
    }
}
