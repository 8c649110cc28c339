/*
 * Maps the playlistsForUser table, whose rows hold a playlist id, an added time and a user id, as
 * a link cache DAO over Playlist entities with UserPlaylist rows. Rows are read through
 * UserPlaylistCursor and written through fillValues. The user id serves as both the link column
 * and the link id of each row. Each upgrade runs the join DAO's own upgrade before the version-26
 * migrations.
 */
package app.data.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.data.model.Creator;
import app.data.model.Playlist;
import app.data.model.UserPlaylist;
import app.data.model.UserPlaylistCursor;
import app.database.core.AppDatabase;
import app.database.core.Column;
import app.util.ToStringHelper;
import app.util.AppHelpers;

import java.util.ArrayList;
import java.util.List;

public class PlaylistsForUserDao extends LinkCacheDao<Playlist, UserPlaylist, String, String> {

    static {
        // ordering clause by added time; the result is not kept
        new StringBuilder().append("T.").append(PlaylistsForUserColumns.addedTime).append(" DESC").toString();
    }

    public PlaylistsForUserDao(AppDatabase appDatabase, CacheDao cacheDao, CacheEntryDao schema) {
        super(appDatabase, cacheDao, schema);
    }

    /**
     * id and userId are both built by ToStringHelper.primaryKey, while addedTime is a plain
     * INTEGER column.
     */
    public static interface PlaylistsForUserColumns {
        Column id = ToStringHelper.primaryKey("ID", "TEXT");
        Column addedTime = new Column("ADDED_TIME", "INTEGER");
        Column userId = ToStringHelper.primaryKey("USER_ID", "TEXT");
    }

    @Override
    public String getTableName() {
        return "playlistsForUser";
    }

    @Override
    public Creator<UserPlaylist> createMapper(Cursor cursor) {
        return new UserPlaylistCursor(cursor);
    }

    @Override
    public void fillValues(ContentValues values, UserPlaylist entity, boolean updateOnly) {
        // The id comes from the mId field and the other two values from getters; all three writes
        // pass updateOnly on to the IfSet helpers.
        AppHelpers.putStringIfSet(values, PlaylistsForUserColumns.id.name, entity.mId, updateOnly);
        AppHelpers.putLongIfSet(values, PlaylistsForUserColumns.addedTime.name, entity.getAddedTime(), updateOnly);
        AppHelpers.putStringIfSet(values, PlaylistsForUserColumns.userId.name, entity.getUserId(), updateOnly);
    }

    @Override
    public List<Column> baseColumns() {
        List<Column> columns = new ArrayList<>();
        columns.add(PlaylistsForUserColumns.id);
        columns.add(PlaylistsForUserColumns.addedTime);
        columns.add(PlaylistsForUserColumns.userId);
        return columns;
    }

    @Override
    public Column getIdColumn() {
        return PlaylistsForUserColumns.id;
    }

    /**
     * Pairs with getLinkId: the column named here holds the same user id that getLinkId returns
     * for a row.
     */
    @Override
    public Column getLinkColumn() {
        return PlaylistsForUserColumns.userId;
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion) {
        // The join table is upgraded first on every call. Then, with oldVersion 25 the join-table
        // migration also runs, while with 26 or higher only the join upgrade happens.
        joinDao.upgradeTable(db, oldVersion);
        if (oldVersion < 26) {
            AppHelpers.migrateJoinTable(db, this);
        }
    }

    @Override
    public void onUpgradeTable(LinkedItemTable linkTable, SQLiteDatabase db, int oldVersion) {
        // Uses the same version-26 threshold as onUpgrade, applied to the linked item table passed
        // in.
        if (oldVersion < 26) {
            AppHelpers.migrateLinkedItems(db, linkTable);
        }
    }

    @Override
    public String getLinkId(UserPlaylist item) {
        return ((UserPlaylist) item).getUserId();
    }

}
