/*
 * Stores playlist-track entries in the tracksForPlaylist table, each row tied to its playlist
 * through PLAYLIST_ID. fillValues turns a TrackForPlaylist into ContentValues through the
 * AppHelpers put helpers. PlaylistTrackCursor maps rows back, and baseColumns gives the five
 * columns the table is built from. getLinkColumn and getLinkId give the LinkCacheDao base the
 * grouping column and the matching value read from an entity. On schema upgrades the join table is
 * upgraded first, then this table is either migrated or extended, depending on the old version.
 */
package app.data.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.data.model.Creator;
import app.data.model.PlaylistTrackCursor;
import app.data.model.TrackForPlaylist;
import app.database.core.AppDatabase;
import app.database.core.Column;
import app.util.ToStringHelper;
import app.util.AppHelpers;

import java.util.ArrayList;
import java.util.List;

public class PlaylistTrackDao extends LinkCacheDao {

    // region Constructor

    /**
     * Creates an instance of {@link PlaylistTrackDao}.
     *
     * @param appDatabase   Instance of {@link AppDatabase}.
     * @param cacheDao      Dao sharing the linked entities.
     * @param cacheEntryDao Cache of entities in the application.
     */
    public PlaylistTrackDao(AppDatabase appDatabase, CacheDao cacheDao, CacheEntryDao cacheEntryDao) {
        super(appDatabase, cacheDao, cacheEntryDao);
    }

    // endregion

    // region AbsDao

    @Override
    public void fillValues(ContentValues contentValues, Object o, boolean isUpdate) {
        // The cast throws ClassCastException for anything other than a TrackForPlaylist, and every
        // helper call below receives the same isUpdate flag unchanged.
        TrackForPlaylist entity = (TrackForPlaylist) o;

        AppHelpers.putStringIfSet(contentValues, PlaylistTrackColumns.idColumn.name, entity.id, isUpdate);

        // The added time is read through getAddedTime2() rather than from a field, and stored in
        // an INTEGER column.
        AppHelpers.putLongIfSet(contentValues, PlaylistTrackColumns.addedTimeColumn.name, entity.getAddedTime2(), isUpdate);

        AppHelpers.putIntegerIfSet(contentValues, PlaylistTrackColumns.rankVariationColumn.name, entity.getRankVariation(), isUpdate);

        AppHelpers.putIntegerIfSet(contentValues, PlaylistTrackColumns.trackRankColumn.name, entity.trackRank, isUpdate);

        AppHelpers.putStringIfSet(contentValues, PlaylistTrackColumns.playlistIdColumn.name, entity.getPlaylistId(), isUpdate);
    }

    @Override
    public Creator<TrackForPlaylist> createMapper(Cursor cursor) {
        return new PlaylistTrackCursor(cursor);
    }

    @Override
    public Column getIdColumn() {
        return PlaylistTrackColumns.idColumn;
    }

    @Override
    public Object getLinkId(Object o) {
        // Returns the same playlist id that fillValues writes into PLAYLIST_ID, so an entity and
        // its stored row fall into the same link group.
        return ((TrackForPlaylist) o).getPlaylistId();
    }

    @Override
    public String getTableName() {
        return "tracksForPlaylist";
    }

    // endregion

    // region Columns

    @Override
    public List<Column> baseColumns() {
        List<Column> playlistTrackColumns = new ArrayList<>();

        playlistTrackColumns.add(PlaylistTrackColumns.idColumn);
        playlistTrackColumns.add(PlaylistTrackColumns.addedTimeColumn);
        playlistTrackColumns.add(PlaylistTrackColumns.rankVariationColumn);
        playlistTrackColumns.add(PlaylistTrackColumns.trackRankColumn);
        playlistTrackColumns.add(PlaylistTrackColumns.playlistIdColumn);

        return playlistTrackColumns;
    }

    /**
     * Rows are grouped by PLAYLIST_ID. This must match getLinkId, which reads the playlist id
     * from the entity.
     */
    @Override
    public Column getLinkColumn() {
        return PlaylistTrackColumns.playlistIdColumn;
    }

    // endregion

    // region Upgrade Methods

    @Override
    public void onUpgradeTable(LinkedItemTable table, SQLiteDatabase db, int oldVersion) {
        // Linked-item migration is applied only to tables from schema versions below 26; at 26 or
        // later this method does nothing.
        if (oldVersion < 26) {
            AppHelpers.migrateLinkedItems(db, table);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion) {
        // The join table is upgraded before any of this table's own steps run.
        joinDao.upgradeTable(db, oldVersion);

        // The branches are exclusive. With oldVersion 20 only the join-table migration runs, 27
        // adds the two rank columns, and 28 or later changes nothing here.
        if (oldVersion < 26) {
            AppHelpers.migrateJoinTable(db, this);
        } else if (oldVersion < 28) {
            addColumn(db, PlaylistTrackColumns.rankVariationColumn);
            addColumn(db, PlaylistTrackColumns.trackRankColumn);
        }
    }

    // DB table columns.
    public interface PlaylistTrackColumns {

        /**
         * ID and PLAYLIST_ID are both built with ToStringHelper.primaryKey, while the other three
         * are plain columns.
         */
        Column idColumn = ToStringHelper.primaryKey("ID", "TEXT");
        Column addedTimeColumn = new Column("ADDED_TIME", "INTEGER");
        Column rankVariationColumn = new Column("RANK_VARIATION", "INTEGER");
        Column trackRankColumn = new Column("TRACK_RANK", "INTEGER");
        Column playlistIdColumn = ToStringHelper.primaryKey("PLAYLIST_ID", "TEXT");

    }

    // endregion
}
