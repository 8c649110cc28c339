/*
 * Keeps the links between a user and the artists that user has saved, one row per artist holding
 * the artist id, the time it was added and the user id. LinkCacheDao gets the artist DAO in the
 * constructor and uses getLinkColumn and getLinkId to group rows by user. Stores older than
 * version 26 get their join table and linked item tables migrated during upgrade.
 */
package app.data.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.util.ToStringHelper;
import app.data.model.ArtistForUser;
import app.data.model.ArtistForUserCursor;
import app.data.model.Creator;
import app.database.core.AppDatabase;
import app.database.core.Column;
import app.util.AppHelpers;

import java.util.ArrayList;
import java.util.List;

public class ArtistsForUserDao extends LinkCacheDao {
    /**
     * The CacheDao passed here is the artist DAO that these user links point into.
     */
    public ArtistsForUserDao(AppDatabase db, CacheDao artists, CacheEntryDao cacheEntries) {
        super(db, artists, cacheEntries);
    }

    @Override
    public Creator<ArtistForUser> createMapper(Cursor cursor) {
        return new ArtistForUserCursor(cursor);
    }

    @Override
    public Column getIdColumn() {
        return ArtistsForUserColumns.idColumn;
    }

    /**
     * The value this returns is the one stored in the column that getLinkColumn names.
     */
    @Override
    public Object getLinkId(Object entity) {
        // The link id is the user id. It is the same value fillValues writes to USER_ID.
        return ((ArtistForUser) entity).getUserId();
    }

    /**
     * The added time is written through the long helper from the entity's mAddedTime field.
     */
    @Override
    public void fillValues(ContentValues cv, Object o, boolean includesJson) {
        ArtistForUser entity = (ArtistForUser) o;
        AppHelpers.putStringIfSet(cv, ArtistsForUserColumns.idColumn.name, entity.id, includesJson);
        AppHelpers.putLongIfSet(cv, ArtistsForUserColumns.addedTimeColumn.name, entity.mAddedTime, includesJson);
        AppHelpers.putStringIfSet(cv, ArtistsForUserColumns.userIdColumn.name, entity.getUserId(), includesJson);
    }

    @Override
    public List<Column> baseColumns() {
        List<Column> columns = new ArrayList<Column>();
        columns.add(ArtistsForUserColumns.idColumn);
        columns.add(ArtistsForUserColumns.addedTimeColumn);
        columns.add(ArtistsForUserColumns.userIdColumn);
        return columns;
    }

    /**
     * USER_ID is the column that groups rows by their user.
     */
    @Override
    public Column getLinkColumn() {
        return ArtistsForUserColumns.userIdColumn;
    }

    /**
     * Linked item tables from stores older than version 26 are migrated through
     * AppHelpers.migrateLinkedItems.
     */
    @Override
    public void onUpgradeTable(LinkedItemTable table, SQLiteDatabase db, int oldVersion) {
        if (oldVersion < 26) {
            AppHelpers.migrateLinkedItems(db, table);
        }
    }

    /**
     * The join table upgrade always runs first; the join table migration follows only for stores
     * older than version 26.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion) {
        joinDao.upgradeTable(db, oldVersion);

        if (oldVersion < 26) {
            AppHelpers.migrateJoinTable(db, this);
        }
    }

    @Override
    public String getTableName() {
        return "artistsForUser";
    }

    /**
     * ID and USER_ID are both built through primaryKey, while ADDED_TIME is a plain integer
     * column.
     */
    public interface ArtistsForUserColumns {
        Column idColumn      = ToStringHelper.primaryKey("ID", "TEXT");
        Column addedTimeColumn    = new Column("ADDED_TIME", "INTEGER");
        Column userIdColumn = ToStringHelper.primaryKey("USER_ID", "TEXT");
    }
}
