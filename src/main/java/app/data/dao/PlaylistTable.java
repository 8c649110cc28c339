/*
 * Maps playlists to a "playlists" table and supplies what the shared cache DAO needs: row values,
 * a cursor mapper, the cache key, the column list, the id, and the favourite flag with its user
 * count column. Writes go through fillValues and reads through PlaylistCursor. The favourites list
 * is refreshed by resetting flags against the current user's favourite-playlists key, onUpgrade
 * brings older databases forward one threshold at a time, and findLovedTrack looks up the
 * loved-tracks playlist for the same user value.
 */
package app.data.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.api.url.ApiEndpoint;
import app.data.model.Creator;
import app.data.model.Playlist;
import app.data.model.PlaylistCursor;
import app.database.core.AppDatabase;
import app.database.core.Column;
import app.database.core.SelectQuery;
import app.util.ToStringHelper;
import app.util.AppHelpers;
import app.util2.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class PlaylistTable extends CacheDao {

    public PlaylistTable(final AppDatabase database, final CacheEntryDao joinDao) {
        super(database, joinDao);
    }

    @Override
    public void fillValues(final ContentValues values, final Object oo, final boolean overwrite) {
        // The cast is unchecked, so only Playlist objects may be passed. Every field except the
        // favourite flag goes through an IfSet helper matching its type, string, long, integer or
        // boolean, with the caller's overwrite flag.
        final Playlist entity = (Playlist)oo;
        AppHelpers.putStringIfSet(values, PlaylistColumns.idColumn.name, entity.mId, overwrite);
        AppHelpers.putStringIfSet(values, PlaylistColumns.titleColumn.name, entity.mTitle, overwrite);
        AppHelpers.putStringIfSet(values, PlaylistColumns.descriptionColumn.name, entity.mDescription, overwrite);
        AppHelpers.putLongIfSet(values, PlaylistColumns.durationColumn.name, entity.mDurationSec, overwrite);
        AppHelpers.putBooleanIfSet(values, PlaylistColumns.publicColumn.name, entity.mPublic, overwrite);
        AppHelpers.putBooleanIfSet(values, PlaylistColumns.isLovedTrackColumn.name, entity.mLoved, overwrite);
        AppHelpers.putBooleanIfSet(values, PlaylistColumns.collaborativeColumn.name, entity.mCollaborative, overwrite);
        AppHelpers.putIntegerIfSet(values, PlaylistColumns.ratingColumn.name, entity.mRating, overwrite);
        AppHelpers.putLongIfSet(values, PlaylistColumns.fansColumn.name, entity.mFans, overwrite);
        AppHelpers.putStringIfSet(values, PlaylistColumns.linkColumn.name, entity.mLink, overwrite);
        AppHelpers.putStringIfSet(values, PlaylistColumns.shareColumn.name, entity.mShare, overwrite);
        AppHelpers.putStringIfSet(values, PlaylistColumns.pictureColumn.name, entity.mPicture, overwrite);
        AppHelpers.putStringIfSet(values, PlaylistColumns.tracklistColumn.name, entity.mTracklist, overwrite);
        AppHelpers.putStringIfSet(values, PlaylistColumns.creatorIdColumn.name, entity.mCreatorId, overwrite);
        AppHelpers.putStringIfSet(values, PlaylistColumns.creatorNameColumn.name, entity.mCreatorName, overwrite);
        AppHelpers.putStringIfSet(values, PlaylistColumns.creatorMd5ImageColumn.name, entity.mCreatorMd5Image, overwrite);
        AppHelpers.putStringIfSet(values, PlaylistColumns.checksumColumn.name, entity.mChecksum, overwrite);
        AppHelpers.putStringIfSet(values, PlaylistColumns.md5ImageColumn.name, entity.mMd5Image, overwrite);
        AppHelpers.putIntegerIfSet(values, PlaylistColumns.nbTracksColumn.name, entity.mNbTracks, overwrite);
        AppHelpers.putStringIfSet(values, PlaylistColumns.previewMd5Column.name, entity.mPreviewMd5, overwrite);
        AppHelpers.putLongIfSet(values, PlaylistColumns.creationDateColumn.name, entity.mCreationDate, overwrite);
        AppHelpers.putLongIfSet(values, PlaylistColumns.lastUpdateTimeColumn.name, entity.mLastUpdateTime, overwrite);
        AppHelpers.putStringIfSet(values, PlaylistColumns.md5ImageTypeColumn.name, entity.mMd5ImageType, overwrite);
        AppHelpers.putIntegerIfSet(values, PlaylistColumns.unseenTrackCountColumn.name, entity.mUnseenTrackCount, overwrite);
        AppHelpers.putBooleanIfSet(values, PlaylistColumns.topChartColumn.name, entity.mTopChart, overwrite);
        // The favourite flag bypasses the helpers and overwrite: it is put only when mFavourite is
        // non-null, as isFavourite()'s value, so a playlist whose flag is unknown leaves the
        // column out of the values.
        if(entity.mFavourite != null) {
            values.put(PlaylistColumns.isFavouriteColumn.name, entity.isFavourite());
        }
        // These two columns exist in older databases only after the version-53 upgrade step.
        AppHelpers.putStringIfSet(values, PlaylistColumns.linkedArtistIdColumn.name, entity.mLinkedArtistId, overwrite);
        AppHelpers.putStringIfSet(values, PlaylistColumns.linkedArtistNameColumn.name, entity.mLinkedArtistName, overwrite);
    }

    @Override
    public Creator<Playlist> createMapper(final Cursor cursor) {
        // Each row of the cursor is mapped back into a Playlist.
        return new PlaylistCursor<>(cursor);
    }

    @Override
    public String keyOf(final Object id) {
        // String.format places the id where the playlist endpoint path has its format specifier,
        // giving the cache key for this playlist.
        return String.format(ApiEndpoint.playlist.path, id);
    }

    @Override
    public List<Column> baseColumns() {
        // Lists all 29 PlaylistColumns in declaration order. TYPE is among them, yet fillValues
        // never writes it, so that column is read here but not filled by this class.
        final List<Column> fields = new ArrayList<Column>();
        fields.add(PlaylistColumns.idColumn);
        fields.add(PlaylistColumns.titleColumn);
        fields.add(PlaylistColumns.descriptionColumn);
        fields.add(PlaylistColumns.durationColumn);
        fields.add(PlaylistColumns.publicColumn);
        fields.add(PlaylistColumns.isLovedTrackColumn);
        fields.add(PlaylistColumns.collaborativeColumn);
        fields.add(PlaylistColumns.ratingColumn);
        fields.add(PlaylistColumns.fansColumn);
        fields.add(PlaylistColumns.linkColumn);
        fields.add(PlaylistColumns.shareColumn);
        fields.add(PlaylistColumns.pictureColumn);
        fields.add(PlaylistColumns.tracklistColumn);
        fields.add(PlaylistColumns.typeColumn);
        fields.add(PlaylistColumns.creatorIdColumn);
        fields.add(PlaylistColumns.creatorNameColumn);
        fields.add(PlaylistColumns.creatorMd5ImageColumn);
        fields.add(PlaylistColumns.checksumColumn);
        fields.add(PlaylistColumns.md5ImageColumn);
        fields.add(PlaylistColumns.nbTracksColumn);
        fields.add(PlaylistColumns.previewMd5Column);
        fields.add(PlaylistColumns.creationDateColumn);
        fields.add(PlaylistColumns.lastUpdateTimeColumn);
        fields.add(PlaylistColumns.md5ImageTypeColumn);
        fields.add(PlaylistColumns.unseenTrackCountColumn);
        fields.add(PlaylistColumns.topChartColumn);
        fields.add(PlaylistColumns.isFavouriteColumn);
        fields.add(PlaylistColumns.linkedArtistIdColumn);
        fields.add(PlaylistColumns.linkedArtistNameColumn);
        return fields;
    }

    @Override
    public Column getIdColumn() {
        return PlaylistColumns.idColumn;
    }

    @Override
    public Object getId(final Object oo) {
        return ((Playlist)oo).mId;
    }

    @Override
    public Column getExtraColumn() {
        // The favourite flag is this DAO's extra column, the same one refreshUnfavouriteEntries
        // resets.
        return PlaylistColumns.isFavouriteColumn;
    }

    @Override
    public Column getOrderColumn() {
        // Counting callers such as DiscographyParser read this to choose which user count to
        // increment, here the user's favourite-playlist count.
        return UserDao.UserColumns.nbFavoritePlaylists;
    }

    @Override
    public String getAlias() {
        // getAlias and refreshUnfavouriteEntries build the same key, the user favourite-playlists
        // path formatted with getConfigTableName(), so both always name one list.
        return String.format(ApiEndpoint.userFavPlaylists.path, getConfigTableName());
    }

    @Override
    public int refreshUnfavouriteEntries() {
        // AppHelpers receives this DAO, that key, the id column and the favourite column, and its
        // int result is returned as is.
        return AppHelpers.resetFavouriteFlags(
                this,
                String.format(ApiEndpoint.userFavPlaylists.path, getConfigTableName()),
                PlaylistColumns.idColumn,
                PlaylistColumns.isFavouriteColumn
        );
    }

    @Override
    public String getTableName() {
        return "playlists";
    }

    @Override
    public void onUpgrade(final SQLiteDatabase database, final int toVersion) {
        // The join table is upgraded first. Each later step runs when toVersion is below its
        // threshold, so version 3 gets every step in order: MD5_IMAGE_TYPE, UNSEEN_TRACK_COUNT,
        // TOP_CHART, the favourite migration, then both linked-artist columns, while version 30
        // gets only the last step.
        joinDao.upgradeTable(database, toVersion);
        if(toVersion < 5) {
            addColumn(database, PlaylistColumns.md5ImageTypeColumn);
        }
        if(toVersion < 12) {
            addColumn(database, PlaylistColumns.unseenTrackCountColumn);
        }
        if(toVersion < 27) {
            addColumn(database, PlaylistColumns.topChartColumn);
        }
        if(toVersion < 30) {
            // Below version 30 the favourite column is handled by
            // AppHelpers.migrateFavouriteColumn rather than by a plain addColumn.
            AppHelpers.migrateFavouriteColumn(database, this);
        }
        if(toVersion < 53) {
            addColumn(database, PlaylistColumns.linkedArtistIdColumn);
            addColumn(database, PlaylistColumns.linkedArtistNameColumn);
        }
    }

    public Playlist findLovedTrack() {
        Cursor cursor = null;
        try {
            final SelectQuery query = SelectQuery.from(this);
            // Matches rows flagged as the loved-tracks playlist whose creator equals the bound
            // placeholder value, getConfigTableName(), the same value used for the favourites key.
            final String sql = "T." + PlaylistColumns.isLovedTrackColumn + "=1 AND T." + PlaylistColumns.creatorIdColumn + "=?";
            query.where(sql, new String[] {
                    getConfigTableName()
            });
            cursor = query.queryDatabase(cacheDatabase.getReadableDatabase());
            Playlist data;
            // With no matching row the result is null; with several, only the first row is mapped.
            if(!cursor.moveToFirst()) {
                data = null;
            } else {
                data = ((Playlist) new PlaylistCursor<>(cursor).create());
            }
            return data;
        } finally {
            // Runs on every path, including a failed query where the cursor is still null.
            StringUtils.closeQuietly(cursor);
        }
    }

    /**
     * Boolean flags such as PUBLIC, IS_LOVED_TRACK, COLLABORATIVE and TOP_CHART are INTEGER
     * columns, like durations, counts and timestamps.
     */
    public interface PlaylistColumns {
        Column idColumn = ToStringHelper.primaryKey("ID", "TEXT");
        Column titleColumn = new Column("TITLE", "TEXT");
        Column descriptionColumn = new Column("DESCRIPTION", "TEXT");
        Column durationColumn = new Column("DURATION", "INTEGER");
        Column publicColumn = new Column("PUBLIC", "INTEGER");
        Column isLovedTrackColumn = new Column("IS_LOVED_TRACK", "INTEGER");
        Column collaborativeColumn = new Column("COLLABORATIVE", "INTEGER");
        Column ratingColumn = new Column("RATING", "INTEGER");
        Column fansColumn = new Column("FANS", "INTEGER");
        Column linkColumn = new Column("LINK", "TEXT");
        Column shareColumn = new Column("SHARE", "TEXT");
        Column pictureColumn = new Column("PICTURE", "TEXT");
        Column tracklistColumn = new Column("TRACKLIST", "TEXT");
        Column typeColumn = new Column("TYPE", "TEXT");
        Column creatorIdColumn = new Column("CREATOR_ID", "TEXT");
        Column creatorNameColumn = new Column("CREATOR_NAME", "TEXT");
        Column creatorMd5ImageColumn = new Column("CREATOR_MD5_IMAGE", "TEXT");
        Column checksumColumn = new Column("CHECKSUM", "TEXT");
        Column md5ImageColumn = new Column("MD5_IMAGE", "TEXT");
        Column nbTracksColumn = new Column("NB_TRACKS", "INTEGER");
        Column previewMd5Column = new Column("PREVIEW_MD5", "TEXT");
        Column creationDateColumn = new Column("CREATION_DATE", "INTEGER");
        Column lastUpdateTimeColumn = new Column("LAST_UPDATE_TIME", "INTEGER");
        Column md5ImageTypeColumn = new Column("MD5_IMAGE_TYPE", "TEXT");
        Column unseenTrackCountColumn = new Column("UNSEEN_TRACK_COUNT", "INTEGER");
        Column topChartColumn = new Column("TOP_CHART", "INTEGER");
        /**
         * The favourite flag comes from a helper so that it can also carry a default value of "0".
         */
        Column isFavouriteColumn = createIsFavouriteColumn();
        Column linkedArtistIdColumn = new Column("LINKED_ARTIST_ID", "TEXT");
        Column linkedArtistNameColumn = new Column("LINKED_ARTIST_NAME", "TEXT");

        static Column createIsFavouriteColumn() {
            final Column column = new Column("IS_FAVOURITE", "INTEGER");
            column.autoIncrement = true;
            column.defaultValue = "0";
            return column;
        }
    }
}
