/*
 * Persists per-user theme radio entries in the themeRadiosForUser table, linking each row to its
 * user through USER_ID. fillValues copies a ThemeRadioForUser into ContentValues, and
 * ThemeRadioForUserCursor maps rows back. getLinkColumn and getLinkId give the LinkCacheDao base
 * the column and value that rows are grouped by. Upgrades treat schema version 8 as the floor:
 * older tables are dropped and rebuilt, newer ones are extended and migrated step by step.
 */
package app.data.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.data.model.Creator;
import app.data.model.ThemeRadioForUser;
import app.data.model.ThemeRadioForUserCursor;
import app.database.core.AppDatabase;
import app.database.core.Column;
import app.util.ToStringHelper;
import app.util.AppHelpers;

import java.util.ArrayList;
import java.util.List;

public class ThemeRadioDao2 extends LinkCacheDao {

    /**
     * ID and USER_ID are both created through ToStringHelper.primaryKey, and DISCOVERY_LEVEL is
     * the only other TEXT column.
     */
    public interface ThemeRadioColumns {

        Column idColumn = ToStringHelper.primaryKey("ID", "TEXT");
        Column addedTimeColumn = new Column("ADDED_TIME", "INTEGER");
        Column userRankColumn = new Column("USER_RANK", "INTEGER");
        Column discoveryLevelColumn = new Column("DISCOVERY_LEVEL", "TEXT");
        Column userIdColumn = ToStringHelper.primaryKey("USER_ID", "TEXT");
    }


    public ThemeRadioDao2(AppDatabase appDatabase, CacheDao cacheDao, CacheEntryDao cacheEntryDao) {
        super(appDatabase, cacheDao, cacheEntryDao);
    }

    @Override
    public List<Column> baseColumns() {

        List<Column> theRadiosForUserColumns = new ArrayList<>();

        theRadiosForUserColumns.add(ThemeRadioColumns.idColumn);
        theRadiosForUserColumns.add(ThemeRadioColumns.addedTimeColumn);
        theRadiosForUserColumns.add(ThemeRadioColumns.userRankColumn);
        theRadiosForUserColumns.add(ThemeRadioColumns.discoveryLevelColumn);
        theRadiosForUserColumns.add(ThemeRadioColumns.userIdColumn);

        return theRadiosForUserColumns;
    }

    /**
     * Rows are linked to their owner by USER_ID, the same value getLinkId reads from the
     * entity.
     */
    @Override
    public Column getLinkColumn() {
        return ThemeRadioColumns.userIdColumn;
    }

    @Override
    public void fillValues(ContentValues contentValues, Object o, boolean isUpdate) {
        // Any other type fails the cast with ClassCastException, and every helper call receives
        // the same isUpdate flag.
        ThemeRadioForUser themeRadio = (ThemeRadioForUser) o;

        AppHelpers.putStringIfSet(contentValues, ThemeRadioColumns.idColumn.name, themeRadio.id, isUpdate);
        AppHelpers.putLongIfSet(contentValues, ThemeRadioColumns.addedTimeColumn.name, themeRadio.addedTime, isUpdate);
        AppHelpers.putIntegerIfSet(contentValues, ThemeRadioColumns.userRankColumn.name, themeRadio.userRank, isUpdate);
        AppHelpers.putStringIfSet(contentValues, ThemeRadioColumns.discoveryLevelColumn.name, themeRadio.discoveryLevel, isUpdate);
        AppHelpers.putStringIfSet(contentValues, ThemeRadioColumns.userIdColumn.name, themeRadio.getUserId(), isUpdate);
    }

    @Override
    public Creator<ThemeRadioForUser> createMapper(Cursor cursor) {
        return new ThemeRadioForUserCursor(cursor);
    }

    @Override
    public Column getIdColumn() {
        return ThemeRadioColumns.idColumn;
    }

    @Override
    public Object getLinkId(Object o) {
        // Must equal the value fillValues writes to USER_ID, so a radio entity and its row land in
        // the same user's group.
        return ((ThemeRadioForUser) o).getUserId();
    }

    @Override
    public String getTableName() {
        return "themeRadiosForUser";
    }

    @Override
    public void onUpgradeTable(LinkedItemTable table, SQLiteDatabase db, int oldVersion) {

        // This matches onUpgrade, which drops and recreates tables below version 8. For example,
        // oldVersion 5 does nothing here, oldVersion 12 runs the linked-item migration, and 30
        // does nothing.
        if (oldVersion >= 8) { // min schema to migrate to

            if (oldVersion < 26) {
                AppHelpers.migrateLinkedItems(db, table);
            }
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion) {
        joinDao.upgradeTable(db, oldVersion);

        // Dropping the table discards its stored rows, and the column and migration steps in the
        // else branch do not run for such a table.
        if (oldVersion < 8) {
            dropTable(db);
            createTable(db);
        } else {
            // These checks are cumulative: oldVersion 9 gets DISCOVERY_LEVEL and the join-table
            // migration, while 15 gets only the migration.
            if (oldVersion < 11) {
                addColumn(db, ThemeRadioColumns.discoveryLevelColumn);
            }

            if (oldVersion < 26) {
                AppHelpers.migrateJoinTable(db, this);
            }
        }
    }
}
