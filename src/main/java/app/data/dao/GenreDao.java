/*
 * Maps Genre objects to and from the genres table on the same pattern as the other cache daos.
 * fillValues writes id, name, picture, payload and status through the put helpers, GenreMapper
 * reads rows, and ID is the primary key. keyOf builds the cache key from the genre endpoint path,
 * and onUpgrade adds the payload and status columns for older databases.
 */
package app.data.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.api.url.ApiEndpoint;
import app.data.model.Creator;
import app.data.model.Genre;
import app.data.model.GenreMapper;
import app.database.core.AppDatabase;
import app.database.core.Column;
import app.util.ToStringHelper;
import app.util.AppHelpers;
import app.util2.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class GenreDao extends CacheDao {

    public GenreDao(AppDatabase database, CacheEntryDao entryDao) {
        super(database, entryDao);
    }


    /**
     * STATUS is an INTEGER column filled through putIntegerIfSet; all five helpers receive the
     * same overwrite flag.
     */
    @Override
    public void fillValues(ContentValues cv, Object value, boolean overwrite) {
        Genre genre = (Genre) value;

        AppHelpers.putStringIfSet(cv, GenreColumns.idColumn.name, genre.genreId, overwrite);
        AppHelpers.putStringIfSet(cv, GenreColumns.nameColumn.name, genre.name, overwrite);
        AppHelpers.putStringIfSet(cv, GenreColumns.pictureColumn.name, genre.picture, overwrite);

        AppHelpers.putStringIfSet(cv, GenreColumns.payloadColumn.name, genre.payload, overwrite);
        AppHelpers.putIntegerIfSet(cv, GenreColumns.statusColumn.name, genre.status, overwrite);

    }


    @Override
    public Object getId(Object value) {
        Genre genre = (Genre) value;
        return genre.genreId;
    }


    @Override
    public Creator<Genre> createMapper(Cursor cursor) {
        return new GenreMapper(cursor);
    }


    @Override
    public String getTableName() {
        return "genres";
    }


    /**
     * PAYLOAD and STATUS are listed here and are also added by onUpgrade for databases created
     * before version 21.
     */
    @Override
    public List<Column> baseColumns() {
        List<Column> columns = new ArrayList<>();
        columns.add(GenreColumns.idColumn);
        columns.add(GenreColumns.nameColumn);
        columns.add(GenreColumns.pictureColumn);
        columns.add(GenreColumns.payloadColumn);
        columns.add(GenreColumns.statusColumn);
        return columns;
    }


    public interface GenreColumns {
        Column idColumn = ToStringHelper.primaryKey("ID", "TEXT");
        Column nameColumn = new Column("NAME", "TEXT");
        Column pictureColumn = new Column("PICTURE", "TEXT");
        Column payloadColumn = new Column("PAYLOAD", "TEXT");
        Column statusColumn = new Column("STATUS", "INTEGER");
    }



    @Override
    public Column getIdColumn() {
        return GenreColumns.idColumn;
    }


    /**
     * The key is wrapped in a one-element array as the only format argument of the genre endpoint
     * path.
     */
    @Override
    public String keyOf(Object key) {
        return StringUtils.format(ApiEndpoint.genre.path, new Object[]{key});
    }


    /**
     * joinDao is upgraded before the columns are added. Only databases older than version 21 lack
     * PAYLOAD and STATUS, so both are added together: from 20 both are added, from 21 on neither.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db,  int oldVersion) {
        joinDao.upgradeTable(db, oldVersion);
        if (oldVersion < 21) {
            addColumn(db, GenreColumns.payloadColumn);
            addColumn(db, GenreColumns.statusColumn);
        }

    }
}
