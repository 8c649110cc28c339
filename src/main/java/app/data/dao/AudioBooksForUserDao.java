/*
 * Keeps the links between a user and the audiobooks that user has saved. The audiobook DAO is
 * passed to LinkCacheDao in the constructor, and rows are grouped by user id through getLinkColumn
 * and getLinkId. Rows are read back through AudioBookForUserReader and written by fillValues, and
 * the table is rebuilt during upgrade for stores older than version 39.
 */
package app.data.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.garlemex.core.coredata.models.AudioBookForUser;

import app.util.ToStringHelper;
import app.data.model.Creator;
import app.database.core.AppDatabase;
import app.database.core.Column;
import app.util.AppHelpers;

import java.util.ArrayList;
import java.util.List;

public class AudioBooksForUserDao extends LinkCacheDao {
    public AudioBooksForUserDao(final AppDatabase db, final CacheDao audioBooks,
                                final CacheEntryDao cacheEntries) {
        super(db, audioBooks, cacheEntries);
    }

    @Override
    public Creator<AudioBookForUser> createMapper(final Cursor cursor) {
        return new AudioBookForUser.AudioBookForUserReader(cursor);
    }

    @Override
    public Column getIdColumn() {
        return AudioBooksForUserColumns.idColumn;
    }

    /**
     * The user id returned here is the same value that fillValues writes to user_id.
     */
    @Override
    public Object getLinkId(final Object audioBookForUser) {
        return ((AudioBookForUser) audioBookForUser).getUserId();
    }

    @Override
    public List<Column> baseColumns() {
        List<Column> columns = new ArrayList<Column>();
        columns.add(PlaylistsForUserDao.PlaylistsForUserColumns.id);
        columns.add(PlaylistsForUserDao.PlaylistsForUserColumns.addedTime);
        columns.add(PlaylistsForUserDao.PlaylistsForUserColumns.userId);
        return columns;
    }

    /**
     * The entity's favourite date is written to the added_time column through the long helper.
     */
    @Override
    public void fillValues(final ContentValues cv, final Object o, final boolean includesJson) {
        final AudioBookForUser entity = (AudioBookForUser) o;
        AppHelpers.putStringIfSet(cv, AudioBooksForUserColumns.idColumn.name, entity.id(),
                includesJson);
        AppHelpers.putLongIfSet(cv, AudioBooksForUserColumns.addedTimeColumn.name,
                entity.getFavoriteDate(), includesJson);
        AppHelpers.putStringIfSet(cv, AudioBooksForUserColumns.userIdColumn.name,
                entity.getUserId(), includesJson);
    }

    @Override
    public Column getLinkColumn() {
        return AudioBooksForUserColumns.userIdColumn;
    }

    /**
     * The join table is always upgraded first; below version 39 this table is then dropped and
     * recreated, which removes every stored link.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion) {
        joinDao.upgradeTable(db, oldVersion);
        if (oldVersion < 39) {
            dropTable(db);
            createTable(db);
        }
    }

    @Override
    public String getTableName() {
        return "audiobooksForUser";
    }

    /**
     * Unlike the other link tables in this package, these column names are lower case.
     */
    public interface AudioBooksForUserColumns {

        Column idColumn = ToStringHelper.primaryKey("id", "TEXT");
        Column addedTimeColumn = new Column("added_time", "INTEGER");
        Column userIdColumn = ToStringHelper.primaryKey("user_id","TEXT");
    }
}
