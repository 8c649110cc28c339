/*
 * Keeps the tracks linked to a user in the tracksForUser table. Each row holds a track ID, the
 * time the track was added and the user ID, and the user ID also serves as the link column.
 * fillValues, baseColumns and TracksForUserColumns list the same three columns, and
 * TrackForUserMapper maps cursor rows back to TrackForUser. Both upgrade hooks act only for
 * databases below version 26 and pass the work to AppHelpers migration helpers.
 */
package app.data.dao;

import app.util.ToStringHelper;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.data.model.Creator;
import app.data.model.Track;
import app.data.model.TrackForUser;
import app.data.model.TrackForUserMapper;
import app.database.core.AppDatabase;
import app.database.core.Column;
import app.util.AppHelpers;
import app.util.AppHelpers;

import java.util.ArrayList;
import java.util.List;

public class TracksForUserDao extends LinkCacheDao<Track, TrackForUser, String, String> {

    public TracksForUserDao(AppDatabase appDatabase, CacheDao owner, CacheEntryDao cacheEntryDao) {
        super(appDatabase, owner, cacheEntryDao);
    }

    @Override
    public void fillValues(ContentValues dest, TrackForUser src, boolean withNulls) {
        AppHelpers.putStringIfSet(dest, TracksForUserColumns.idColumn.name, src.id, withNulls);
        // ADDED_TIME is an INTEGER column, so the added time is written through the long helper.
        AppHelpers.putLongIfSet(dest, TracksForUserColumns.addedTimeColumn.name, src.addedTime, withNulls);
        AppHelpers.putStringIfSet(dest, TracksForUserColumns.userIdColumn.name, src.getUserId(), withNulls);
    }

    @Override
    public Creator<TrackForUser> createMapper(Cursor cursor) {
        return new TrackForUserMapper(cursor);
    }

    @Override
    public Column getIdColumn() {
        return TracksForUserColumns.idColumn;
    }

    @Override
    public String getLinkId(TrackForUser instance) {
        // Rows are grouped by user ID, the same value that fillValues writes to USER_ID.
        return instance.getUserId();
    }

    @Override
    public List<Column> baseColumns() {
        List<Column> tableColumns = new ArrayList<>();
        tableColumns.add(TracksForUserColumns.idColumn);
        tableColumns.add(TracksForUserColumns.addedTimeColumn);
        tableColumns.add(TracksForUserColumns.userIdColumn);
        return tableColumns;
    }

    @Override
    public Column getLinkColumn() {
        return TracksForUserColumns.userIdColumn;
    }

    @Override
    public void onUpgradeTable(LinkedItemTable linkTable, SQLiteDatabase database, int oldVersion) {
        // For example, oldVersion 25 migrates the link table, while 26 or later leaves it
        // untouched.
        if(oldVersion < 26) {
            AppHelpers.migrateLinkedItems(database, linkTable);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion) {
        // The join DAO's table is upgraded before the favourite-column migration runs on this DAO.
        joinDao.upgradeTable(database, oldVersion);
        if (oldVersion < 26) {
            AppHelpers.migrateFavouriteColumn(database, this);
        }
    }

    @Override
    public String getTableName() {
        return "tracksForUser";
    }

    public interface TracksForUserColumns {
        Column idColumn = ToStringHelper.primaryKey("ID", "TEXT");
        Column addedTimeColumn = new Column("ADDED_TIME", "INTEGER");
        Column userIdColumn = ToStringHelper.primaryKey("USER_ID", "TEXT");
    }
}
