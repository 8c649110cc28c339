/*
 * Maps the podcastsForUser table, whose rows hold a podcast id, an added time and a user id, as a
 * link cache DAO over Podcast entities with PodcastForUser rows. Rows are read through
 * PodcastCursor2 and written through fillValues. The user id is both the link column and each
 * row's link id. Upgrades run the join DAO's upgrade before the version-26 migrations.
 */
package app.data.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.data.model.Creator;
import app.data.model.PodcastCursor2;
import app.data.model.Podcast;
import app.data.model.PodcastForUser;
import app.database.core.AppDatabase;
import app.database.core.Column;
import app.util.ToStringHelper;
import app.util.AppHelpers;

import java.util.ArrayList;
import java.util.List;

public class PodcastsForUserDao extends LinkCacheDao<Podcast, PodcastForUser, String, String> {

    public PodcastsForUserDao(AppDatabase appDatabase, CacheDao cacheDao, CacheEntryDao schema) {
        super(appDatabase, cacheDao, schema);
    }

    public static interface PodcastsForUserColumns {
        /**
         * id and userId are both built by ToStringHelper.primaryKey; addedTime is a plain INTEGER
         * column.
         */
        Column id = ToStringHelper.primaryKey("ID", "TEXT");
        Column addedTime = new Column("ADDED_TIME", "INTEGER");
        Column userId = ToStringHelper.primaryKey("USER_ID", "TEXT");
    }

    @Override
    public String getTableName() {
        return "podcastsForUser";
    }

    @Override
    public Creator<PodcastForUser> createMapper(Cursor cursor) {
        return new PodcastCursor2(cursor);
    }

    @Override
    public void fillValues(ContentValues values, PodcastForUser entity, boolean updateOnly) {
        AppHelpers.putStringIfSet(values, PodcastsForUserColumns.id.name, entity.id, updateOnly);
        AppHelpers.putLongIfSet(values, PodcastsForUserColumns.addedTime.name, entity.addedTime, updateOnly);
        AppHelpers.putStringIfSet(values, PodcastsForUserColumns.userId.name, entity.getUserId(), updateOnly);
    }

    @Override
    public List<Column> baseColumns() {
        List<Column> columns = new ArrayList<>();
        columns.add(PodcastsForUserColumns.id);
        columns.add(PodcastsForUserColumns.addedTime);
        columns.add(PodcastsForUserColumns.userId);
        return columns;
    }

    @Override
    public Column getIdColumn() {
        return PodcastsForUserColumns.id;
    }

    @Override
    public Column getLinkColumn() {
        return PodcastsForUserColumns.userId;
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion) {
        // The join upgrade always runs. The join-table migration runs only when oldVersion is
        // below 26, for example at 25 but not at 26.
        joinDao.upgradeTable(db, oldVersion);
        if (oldVersion < 26) {
            AppHelpers.migrateJoinTable(db, this);
        }
    }

    @Override
    public void onUpgradeTable(LinkedItemTable linkTable, SQLiteDatabase db, int oldVersion) {
        if (oldVersion < 26) {
            AppHelpers.migrateLinkedItems(db, linkTable);
        }
    }

    @Override
    public String getLinkId(PodcastForUser item) {
        return ((PodcastForUser)item).getUserId();
    }

}
