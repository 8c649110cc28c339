/*
 * Caches Track entities in the tracks table, each keyed in the cache by the track endpoint path
 * formatted with the track id. fillValues flattens a Track into ContentValues: most columns go
 * through the AppHelpers put helpers, the file-size and rights groups are written as whole blocks,
 * and the favourite and banned flags are written only when set. refreshUnfavouriteEntries uses the
 * loved-tracks playlist from the shared playlistDao to reset favourite flags. onUpgrade adds
 * columns version by version, back-fills IS_FAVOURITE at version 30 and recomputes rights hashes
 * for tables older than version 10.
 */
package app.data.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.api.url.ApiEndpoint;
import app.data.model.Creator;
import app.data.model.EntityCursor;
import app.data.model.EntityCursorWrapper;
import app.data.model.Playlist;
import app.data.model.Track;
import app.database.core.AppDatabase;
import app.database.core.Column;
import app.database.core.SelectQuery;
import app.util.ToStringHelper;
import app.util.AppHelpers;
import app.util2.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class TrackDao extends CacheDao {

    // region Constructor

    /**
     * Creates an instance of {@link TrackDao}.
     *
     * @param appDatabase   Instance of {@link AppDatabase}.
     * @param cacheEntryDao Cache of entities in the application.
     */
    public TrackDao(AppDatabase appDatabase, CacheEntryDao cacheEntryDao) {
        super(appDatabase, cacheEntryDao);
    }

    // endregion

    // region CacheDao

    @Override
    public void fillValues(ContentValues contentValues, Object o, boolean isUpdate) {
        // The cast fails with ClassCastException for non-Track input. The helper calls pass
        // isUpdate straight through, but the grouped blocks and the two flags below apply their
        // own rules.
        Track track = (Track) o;
        // Track
        AppHelpers.putStringIfSet(contentValues, TrackColumns.idColumn.name, track.id, isUpdate);
        AppHelpers.putStringIfSet(contentValues, TrackColumns.titleColumn.name, track.title, isUpdate);
        AppHelpers.putStringIfSet(contentValues, TrackColumns.titleShortColumn.name, track.titleShort, isUpdate);
        AppHelpers.putStringIfSet(contentValues, TrackColumns.linkColumn.name, track.link, isUpdate);
        AppHelpers.putStringIfSet(contentValues, TrackColumns.shareColumn.name, track.share, isUpdate);
        AppHelpers.putLongIfSet(contentValues, TrackColumns.durationColumn.name, track.duration, isUpdate);
        AppHelpers.putIntegerIfSet(contentValues, TrackColumns.rankColumn.name, track.rank, isUpdate);
        // DISK_NUMBER is filled from getRank(), whereas RANK on the line above takes the rank
        // field.
        AppHelpers.putIntegerIfSet(contentValues, TrackColumns.diskNumberColumn.name, track.getRank(), isUpdate);
        AppHelpers.putIntegerIfSet(contentValues, TrackColumns.trackPositionColumn.name, track.trackPosition, isUpdate);
        AppHelpers.putBooleanIfSet(contentValues, TrackColumns.explicitLyricsColumn.name, track.explicitLyrics, isUpdate);
        AppHelpers.putStringIfSet(contentValues, TrackColumns.previewColumn.name, track.preview, isUpdate);
        AppHelpers.putStringIfSet(contentValues, TrackColumns.isrcColumn.name, track.isrc, isUpdate);
        AppHelpers.putLongIfSet(contentValues, TrackColumns.releaseDateColumn.name, track.releaseDate, isUpdate);
        AppHelpers.putFloatIfSet(contentValues, TrackColumns.bpmColumn.name, track.bpm, isUpdate);
        AppHelpers.putFloatIfSet(contentValues, TrackColumns.gainColumn.name, track.gain, isUpdate);
        AppHelpers.putStringIfSet(contentValues, TrackColumns.md5OriginColumn.name, track.md5Origin, isUpdate);
        // MD5_IMAGE takes getArtistId() here, while getMd5Image() is written into RIGHTS_S_PREMIUM
        // in the rights block below.
        AppHelpers.putStringIfSet(contentValues, TrackColumns.md5ImageColumn.name, track.getArtistId(), isUpdate);
        AppHelpers.putIntegerIfSet(contentValues, TrackColumns.mediaVersionColumn.name, track.mediaVersion, isUpdate);

        // The nine file-size columns are written as one block: always on update, and on insert
        // only if at least one of the nine getters is non-null. Once the block is entered every
        // column is put, nulls included. An insert where only getFilesizeAac96() is 1000 therefore
        // stores 1000 in FILESIZE_AAC_96 and NULL in the other eight. Each column takes the getter
        // on its own line, for example FILESIZE_64 from getUpdatedTime().
        if (isUpdate || ((track.getUpdatedTime() != null)
                || (track.getReleaseTime() != null)
                || (track.getRating() != null)
                || (track.getAddedTime() != null)
                || (track.getFilesizeAac96() != null)
                || (track.getPopularity() != null)
                || (track.getDurationSec() != null)
                || (track.getPremiumAvailabilityDate() != null)
                || (track.getCreatedTime() != null))) {
            contentValues.put(TrackColumns.filesizeAac96Column.name, track.getFilesizeAac96());
            contentValues.put(TrackColumns.filesize64Column.name, track.getUpdatedTime());
            contentValues.put(TrackColumns.filesize128Column.name, track.getReleaseTime());
            contentValues.put(TrackColumns.filesize320Column.name, track.getRating());
            contentValues.put(TrackColumns.filesizeFlacColumn.name, track.getAddedTime());
            contentValues.put(TrackColumns.filesizeMiscColumn.name, track.getPopularity());
            contentValues.put(TrackColumns.filesizeMp4Ra1Column.name, track.getDurationSec());
            contentValues.put(TrackColumns.filesizeMp4Ra2Column.name, track.getPremiumAvailabilityDate());
            contentValues.put(TrackColumns.filesizeMp4Ra3Column.name, track.getCreatedTime());
        }


        AppHelpers.putStringIfSet(contentValues, TrackColumns.lyricsIdColumn.name, track.lyricsId, isUpdate);
        AppHelpers.putStringIfSet(contentValues, TrackColumns.artistIdColumn.name, track.artistId, isUpdate);
        // ARTIST_NAME is filled from getLabel(), not from a separate artist-name field.
        AppHelpers.putStringIfSet(contentValues, TrackColumns.artistNameColumn.name, track.getLabel(), isUpdate);
        AppHelpers.putStringIfSet(contentValues, TrackColumns.albumIdColumn.name, track.albumId, isUpdate);
        AppHelpers.putStringIfSet(contentValues, TrackColumns.albumTitleColumn.name, track.albumTitle, isUpdate);
        AppHelpers.putBooleanIfSet(contentValues, TrackColumns.unseenColumn.name, track.unseen, isUpdate);
        AppHelpers.putStringIfSet(contentValues, TrackColumns.versionColumn.name, track.version, isUpdate);
        AppHelpers.putStringIfSet(contentValues, TrackColumns.fallbackIdColumn.name, track.fallbackId, isUpdate);

        // Favourite track status
        if (track.favourite != null) {
            contentValues.put(TrackColumns.favouriteColumn.name, track.isAvailable());
        }

        AppHelpers.putIntegerIfSet(contentValues, TrackColumns.explicitLyricsStatusColumn.name, track.explicitLyricsStatus, isUpdate);
        AppHelpers.putIntegerIfSet(contentValues, TrackColumns.explicitCoverStatusColumn.name, track.explicitCoverStatus, isUpdate);

        // Insert rights values
        if (isUpdate || ((track.getFans() != null)
                || (track.getFreemiumAvailabilityDate() != null)
                || (track.getReleaseDate() != null)
                || (track.getEndDate() != null)
                || (track.getStartDate() != null)
                || (track.getRecordType() != null)
                || (track.getTracklist() != null)
                || (track.getMd5Image() != null))) {
            contentValues.put(TrackColumns.rightsStreamAdsColumn.name, track.getFans());
            contentValues.put(TrackColumns.rightsStreamSubColumn.name, track.getFreemiumAvailabilityDate());
            contentValues.put(TrackColumns.rightsDownloadAlcColumn.name, track.getReleaseDate());
            contentValues.put(TrackColumns.rightsDateStartColumn.name, track.getEndDate());
            contentValues.put(TrackColumns.rightsDateStartPremiumColumn.name, track.getStartDate());
            contentValues.put(TrackColumns.rightsStatusColumn.name, track.getRecordType());
            contentValues.put(TrackColumns.rightsSModColumn.name, track.getTracklist());
            contentValues.put(TrackColumns.rightsSPremiumColumn.name, track.getMd5Image());
            contentValues.put(TrackColumns.rightsHashColumn.name, Track.computeRightsHash(track));
        }

        // Banned status
        if (track.banned != null) {
            // Like the favourite flag, IS_BANNED is written only when banned is non-null, on
            // insert and update alike, with AppHelpers.isTrue turning it into a boolean.
            contentValues.put(TrackColumns.bannedColumn.name, AppHelpers.isTrue(track.banned));
        }

        AppHelpers.putStringIfSet(contentValues, TrackColumns.trackTokenColumn.name, track.trackToken, isUpdate);
        // The expiration date goes through putDateIfSet into an INTEGER column whose name ends in
        // _MILLIS.
        AppHelpers.putDateIfSet(contentValues, TrackColumns.trackTokenExpirationColumn.name, track.trackTokenExpirationDate, isUpdate);

        AppHelpers.putStringIfSet(contentValues, TrackColumns.authorsColumn.name, track.authors, isUpdate);
        AppHelpers.putStringIfSet(contentValues, TrackColumns.composersColumn.name, track.composers, isUpdate);
        AppHelpers.putStringIfSet(contentValues, TrackColumns.artistsColumn.name, track.artists, isUpdate);
    }

    @Override
    public Creator<Track> createMapper(Cursor cursor) {
        return new EntityCursor<>(cursor);
    }

    @Override
    public Column getIdColumn() {
        return TrackColumns.idColumn;
    }

    @Override
    public Object getId(Object o) {
        return ((Track) o).id;
    }

    @Override
    public String keyOf(Object id) {
        // String.format fills the id into the track endpoint path, so the same id always gives the
        // same cache key. refreshUnfavouriteEntries builds its playlist key the same way from the
        // playlist tracks path.
        return String.format(ApiEndpoint.track.path, id);
    }


    @Override
    public List<Column> baseColumns() {
        // Every column declared in TrackColumns appears here exactly once, 53 in all. A new column
        // has to be added both here and as an addColumn step in onUpgrade, so new and upgraded
        // tables end up with the same columns.
        List<Column> columns = new ArrayList<>();

        columns.add(TrackColumns.idColumn);
        columns.add(TrackColumns.titleColumn);
        columns.add(TrackColumns.titleShortColumn);
        columns.add(TrackColumns.linkColumn);
        columns.add(TrackColumns.shareColumn);
        columns.add(TrackColumns.durationColumn);
        columns.add(TrackColumns.rankColumn);
        columns.add(TrackColumns.diskNumberColumn);
        columns.add(TrackColumns.trackPositionColumn);
        columns.add(TrackColumns.explicitLyricsColumn);
        columns.add(TrackColumns.previewColumn);
        columns.add(TrackColumns.isrcColumn);
        columns.add(TrackColumns.releaseDateColumn);
        columns.add(TrackColumns.bpmColumn);
        columns.add(TrackColumns.gainColumn);
        columns.add(TrackColumns.md5OriginColumn);
        columns.add(TrackColumns.md5ImageColumn);
        columns.add(TrackColumns.mediaVersionColumn);

        columns.add(TrackColumns.filesizeAac96Column);
        columns.add(TrackColumns.filesize64Column);
        columns.add(TrackColumns.filesize128Column);
        columns.add(TrackColumns.filesize320Column);
        columns.add(TrackColumns.filesizeFlacColumn);
        columns.add(TrackColumns.filesizeMiscColumn);
        columns.add(TrackColumns.filesizeMp4Ra1Column);
        columns.add(TrackColumns.filesizeMp4Ra2Column);
        columns.add(TrackColumns.filesizeMp4Ra3Column);


        columns.add(TrackColumns.lyricsIdColumn);
        columns.add(TrackColumns.artistIdColumn);
        columns.add(TrackColumns.artistNameColumn);
        columns.add(TrackColumns.albumIdColumn);
        columns.add(TrackColumns.albumTitleColumn);

        columns.add(TrackColumns.rightsStreamAdsColumn);
        columns.add(TrackColumns.rightsStreamSubColumn);
        columns.add(TrackColumns.rightsDownloadAlcColumn);
        columns.add(TrackColumns.rightsDateStartColumn);
        columns.add(TrackColumns.rightsDateStartPremiumColumn);
        columns.add(TrackColumns.rightsStatusColumn);
        columns.add(TrackColumns.rightsSModColumn);
        columns.add(TrackColumns.rightsSPremiumColumn);
        columns.add(TrackColumns.rightsHashColumn);

        columns.add(TrackColumns.unseenColumn);
        columns.add(TrackColumns.versionColumn);
        columns.add(TrackColumns.fallbackIdColumn);
        columns.add(TrackColumns.favouriteColumn);
        columns.add(TrackColumns.explicitLyricsStatusColumn);
        columns.add(TrackColumns.explicitCoverStatusColumn);
        columns.add(TrackColumns.bannedColumn);
        columns.add(TrackColumns.trackTokenColumn);
        columns.add(TrackColumns.trackTokenExpirationColumn);

        columns.add(TrackColumns.authorsColumn);
        columns.add(TrackColumns.composersColumn);

        columns.add(TrackColumns.artistsColumn);

        return columns;
    }

    @Override
    public Column getExtraColumn() {
        // Returns IS_FAVOURITE, the same flag that refreshUnfavouriteEntries resets and that
        // fillValues writes only when favourite is set.
        return TrackColumns.favouriteColumn;
    }

    /**
     * Ordering uses a column declared by UserDao, not one of this table's own columns.
     */
    @Override
    public Column getOrderColumn() {
        return UserDao.UserColumns.nbUserLovetracks;
    }

    @Override
    public int refreshUnfavouriteEntries() {
        // The loved-tracks playlist is looked up through the shared cache database. Without one
        // there is no playlist to compare against, so 0 is returned and no row is changed.
        final Playlist offlinePlaylist = cacheDatabase.playlistDao.findLovedTrack();
        if (offlinePlaylist == null) {
            return 0; // Nothing to do.
        }

        // The playlist's tracks path, formatted with its mId, is passed together with the id and
        // favourite columns to AppHelpers.resetFavouriteFlags, whose count is returned unchanged.
        return AppHelpers.resetFavouriteFlags(this,
                StringUtils.format(ApiEndpoint.playlistTracks.path, new Object[]{offlinePlaylist.mId}),
                TrackColumns.idColumn, TrackColumns.favouriteColumn);
    }

    @Override
    public String getTableName() {
        return "tracks";
    }

    // endregion

    // region Upgrade

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion) {
        // The join table is upgraded first. The blocks after it are independent, so a table takes
        // every step whose bound exceeds its version; for example, oldVersion 11 adds UNSEEN,
        // VERSION, FALLBACK_ID and every later column.
        joinDao.upgradeTable(db, oldVersion);

        // Add _unseen_ column.
        if (oldVersion < 12) {
            addColumn(db, TrackColumns.unseenColumn);
        }

        // Add _version_ column.
        if (oldVersion < 14) {
            addColumn(db, TrackColumns.versionColumn);
        }

        if (oldVersion < 25) {
            addColumn(db, TrackColumns.fallbackIdColumn);
        }

        if (oldVersion < 30) {
            // getConfigTableName() is not used as a table name here; it is substituted into the
            // '/user/%s/playlists' cache key inside the UPDATE below. The column must be added
            // before that UPDATE runs. The UPDATE sets IS_FAVOURITE=1 for a track whose id appears
            // in tracksCache under '/playlist/<id>/tracks' for a loved playlist that is itself
            // cached under the user playlists key.
            final String tableName = getConfigTableName();

            // Add IS_FAVOURITE column
            addColumn(db, TrackColumns.favouriteColumn);

            // Flag is_favourite for tracks that are in the user's loved tracks playlist.
            db.execSQL(StringUtils.format("UPDATE tracks SET %s=1 WHERE id IN    (SELECT tc.target_id     FROM tracksCache tc     INNER JOIN playlists pl ON pl.is_loved_track=1     INNER JOIN playlistsCache plc ON (plc.target_id=pl.id                                       AND plc.cache_key='/user/%s/playlists')     INNER JOIN tracks t2 ON (t2.id=tc.target_id                              AND tc.cache_key='/playlist/' || pl.ID || '/tracks'))",
                    new Object[]{TrackColumns.favouriteColumn.name, tableName}));
        }

        if (oldVersion < 48) {
            // The two status columns are added together, matching the two putIntegerIfSet calls in
            // fillValues.
            addColumn(db, TrackColumns.explicitLyricsStatusColumn);
            addColumn(db, TrackColumns.explicitCoverStatusColumn);
        }

        if (oldVersion < 51) {
            // IS_BANNED comes from createBannedColumn, which sets notNull and a default of "0" on
            // the column.
            addColumn(db, TrackColumns.bannedColumn);
        }

        if (oldVersion < 55) {
            addColumn(db, TrackColumns.trackTokenColumn);
            addColumn(db, TrackColumns.trackTokenExpirationColumn);
        }

        if (oldVersion < 60) {
            addColumn(db, TrackColumns.authorsColumn);
            addColumn(db, TrackColumns.composersColumn);
        }

        // Separate Mp4 filesizes
        if (oldVersion < 61) {
            // The three MP4 sizes arrive together at version 61, while FILESIZE_FLAC only arrives
            // at 63.
            addColumn(db, TrackColumns.filesizeMp4Ra1Column);
            addColumn(db, TrackColumns.filesizeMp4Ra2Column);
            addColumn(db, TrackColumns.filesizeMp4Ra3Column);
        }

        // Add 'ARTISTS' column to entity
        if (oldVersion < 62) {
            addColumn(db, TrackColumns.artistsColumn);
        }

        // Add 'FILESIZE_FLAC'
        if (oldVersion < 63) {
            addColumn(db, TrackColumns.filesizeFlacColumn);
        }

        // This block is checked last, after every addColumn step above, so the table already holds
        // all added columns when its rows are read back. It recomputes RIGHTS_HASH for every
        // stored track inside one transaction.
        if (oldVersion < 10) {
            db.beginTransaction();

            Cursor cursor = null;
            try {
                // The query is built from this DAO and run on the database being upgraded.
                cursor = SelectQuery.from(this).queryDatabase(db);

                // An empty table skips both the loop and the log line, and the transaction is
                // still ended in finally.
                if (cursor.moveToFirst()) {
                    // Reads each stored row through the wrapper.
                    EntityCursorWrapper track = new EntityCursorWrapper<>(cursor, new EntityCursor<>(cursor));

                    // The values object and the one-element where array are reused on each pass.
                    // put overwrites the single RIGHTS_HASH entry and whereValues[0] is replaced,
                    // so each update touches only the row with that id.
                    ContentValues contentValues = new ContentValues();
                    String[] whereValues = new String[1];
                    String updateClause = TrackColumns.idColumn.name + "=?";

                    for (int i = 0; i < track.getCount(); i++) {
                        track.moveToPosition(i);

                        // The hash is computed from the Track read at the current position, and
                        // the id for the where clause comes from the EntityCursor factory.
                        int hash = Track.computeRightsHash((Track) track.get());
                        whereValues[0] = ((EntityCursor) track.factory).getId();

                        contentValues.put(TrackColumns.rightsHashColumn.name, hash);
                        db.update(getTableName(), contentValues, updateClause, whereValues);
                    }

                    // The logged count is the cursor count, which equals the number of rows the
                    // loop visited.
                    settings.debug("TrackDao", "Migrated %d hash rights", track.getCount());
                }
            } catch (Exception e) {
                // Failures are logged and not rethrown, so the upgrade carries on.
                settings.verbose("TrackDao", e, "Failed to migrate hash rights");
            } finally {
                // setTransactionSuccessful runs in finally, so rows updated before an exception
                // are committed rather than rolled back. The cursor is closed after the
                // transaction ends, and it is still null here if queryDatabase threw.
                db.setTransactionSuccessful();
                db.endTransaction();

                StringUtils.closeQuietly(cursor);
            }
        }
    }

    // endregion

    public interface TrackColumns {

        /**
         * ID is the only column built with ToStringHelper.primaryKey. The rest are plain columns,
         * except IS_FAVOURITE and IS_BANNED, which are built by the factories below.
         */
        Column idColumn = ToStringHelper.primaryKey("ID", "TEXT");
        Column titleColumn = new Column("TITLE", "TEXT");
        Column titleShortColumn = new Column("TITLE_SHORT", "TEXT");
        Column linkColumn = new Column("LINK", "TEXT");
        Column shareColumn = new Column("SHARE", "TEXT");
        Column durationColumn = new Column("DURATION", "INTEGER");
        Column rankColumn = new Column("RANK", "INTEGER");
        Column diskNumberColumn = new Column("DISK_NUMBER", "INTEGER");
        Column trackPositionColumn = new Column("TRACK_POSITION", "INTEGER");
        Column explicitLyricsColumn = new Column("EXPLICIT_LYRICS", "INTEGER");
        Column previewColumn = new Column("PREVIEW", "TEXT");
        Column isrcColumn = new Column("ISRC", "TEXT");
        Column releaseDateColumn = new Column("RELEASE_DATE", "INTEGER");
        Column bpmColumn = new Column("BPM", "REAL");
        Column gainColumn = new Column("GAIN", "REAL");
        Column md5OriginColumn = new Column("MD5_ORIGIN", "TEXT");
        Column md5ImageColumn = new Column("MD5_IMAGE", "TEXT");
        Column mediaVersionColumn = new Column("MEDIA_VERSION", "INTEGER");

        Column filesizeAac96Column = new Column("FILESIZE_AAC_96", "INTEGER");
        Column filesize64Column = new Column("FILESIZE_64", "INTEGER");
        Column filesize128Column = new Column("FILESIZE_128", "INTEGER");
        Column filesize320Column = new Column("FILESIZE_320", "INTEGER");
        Column filesizeFlacColumn = new Column("FILESIZE_FLAC", "INTEGER");
        Column filesizeMiscColumn = new Column("FILESIZE_MISC", "INTEGER");
        Column filesizeMp4Ra1Column = new Column("FILESIZE_MP4_RA1", "INTEGER");
        Column filesizeMp4Ra2Column = new Column("FILESIZE_MP4_RA2", "INTEGER");
        Column filesizeMp4Ra3Column = new Column("FILESIZE_MP4_RA3", "INTEGER");


        Column lyricsIdColumn = new Column("LYRICS_ID", "TEXT");
        Column artistIdColumn = new Column("ARTIST_ID", "INTEGER");
        Column artistNameColumn = new Column("ARTIST_NAME", "TEXT");
        Column albumIdColumn = new Column("ALBUM_ID", "INTEGER");
        Column albumTitleColumn = new Column("ALBUM_TITLE", "TEXT");

        Column rightsStreamAdsColumn = new Column("RIGHTS_STREAM_ADS", "INTEGER");
        Column rightsStreamSubColumn = new Column("RIGHTS_STREAM_SUB", "INTEGER");
        Column rightsDownloadAlcColumn = new Column("RIGHTS_DOWNLOAD_ALC", "INTEGER");
        Column rightsDateStartColumn = new Column("RIGHTS_DATE_START", "INTEGER");
        Column rightsDateStartPremiumColumn = new Column("RIGHTS_DATE_START_PREMIUM", "INTEGER");
        Column rightsStatusColumn = new Column("RIGHTS_STATUS", "TEXT");
        Column rightsSModColumn = new Column("RIGHTS_S_MOD", "TEXT");
        Column rightsSPremiumColumn = new Column("RIGHTS_S_PREMIUM", "TEXT");
        Column rightsHashColumn = new Column("RIGHTS_HASH", "INTEGER");

        Column unseenColumn = new Column("UNSEEN", "INTEGER");
        Column versionColumn = new Column("VERSION", "TEXT");
        Column fallbackIdColumn = new Column("FALLBACK_ID", "TEXT");
        /**
         * Built by createFavouriteColumn so the column carries notNull and a default of "0". The
         * static interface method is called from this field initializer.
         */
        Column favouriteColumn = createFavouriteColumn();

        static Column createFavouriteColumn() {
            final Column column = new Column("IS_FAVOURITE", "INTEGER");
            column.notNull = true;
            column.defaultValue = "0";
            return column;
        }

        Column explicitLyricsStatusColumn = new Column("EXPLICIT_LYRICS_STATUS", "INTEGER");
        Column explicitCoverStatusColumn = new Column("EXPLICIT_COVER_STATUS", "INTEGER");

        Column bannedColumn = createBannedColumn();

        static Column createBannedColumn() {
            final Column column = new Column("IS_BANNED", "INTEGER");
            column.notNull = true;
            column.defaultValue = "0";

            return column;
        }

        Column trackTokenColumn = new Column("TRACK_TOKEN", "TEXT");
        Column trackTokenExpirationColumn = new Column("TRACK_TOKEN_EXPIRATION_TIME_MILLIS", "INTEGER");

        Column authorsColumn = new Column("AUTHORS", "TEXT");
        Column composersColumn = new Column("COMPOSERS", "TEXT");
        Column artistsColumn = new Column("ARTISTS", "TEXT");

    }
}
