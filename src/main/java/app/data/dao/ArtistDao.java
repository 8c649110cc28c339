/*
 * Stores artists in the artist cache table and marks which of them are the user's favourites.
 * CacheDao uses keyOf for the cache key, fillValues to write a row and createMapper to read one
 * back. getAlias, getExtraColumn and getOrderColumn tie the favourite list to the user's artist
 * count column in UserDao. refreshUnfavouriteEntries resets favourite flags through the same alias
 * path that getAlias builds. onUpgrade adds columns one schema version at a time, in order.
 */
package app.data.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.api.url.ApiEndpoint;
import app.util.ToStringHelper;
import app.data.model.Artist;
import app.data.model.Creator;
import app.data.model.CursorMapper;
import app.database.core.AppDatabase;
import app.database.core.Column;
import app.util.AppHelpers;

import java.util.ArrayList;
import java.util.List;

public class ArtistDao extends CacheDao {

    public ArtistDao(AppDatabase db, CacheEntryDao cacheEntries) {
        super(db, cacheEntries);
    }

    /**
     * Rows are read back through the generic CursorMapper typed to Artist.
     */
    @Override
    public Creator<Artist> createMapper(Cursor cursor) {
        return new CursorMapper<Artist>(cursor);
    }

    /**
     * The artist id fills the placeholder of the artist endpoint path, and the formatted path is
     * the cache key.
     */
    @Override
    public String keyOf(Object o) {
        return String.format(ApiEndpoint.artist.path, o);
    }

    /**
     * Sixteen columns are listed, ending with the three flag columns that onUpgrade adds to older
     * tables.
     */
    @Override
    public List<Column> baseColumns() {
        List<Column> columns = new ArrayList<Column>();
        columns.add(ArtistColumns.idColumn);
        columns.add(ArtistColumns.nameColumn);
        columns.add(ArtistColumns.linkColumn);
        columns.add(ArtistColumns.shareColumn);
        columns.add(ArtistColumns.pictureColumn);
        columns.add(ArtistColumns.radioColumn);
        columns.add(ArtistColumns.tracklistColumn);
        columns.add(ArtistColumns.nbFansColumn);
        columns.add(ArtistColumns.nbAlbumsColumn);
        columns.add(ArtistColumns.typeColumn);
        columns.add(ArtistColumns.md5ImageColumn);
        columns.add(ArtistColumns.bioPreviewColumn);
        columns.add(ArtistColumns.bioUrlColumn);
        columns.add(ArtistColumns.isFavouriteColumn);
        columns.add(ArtistColumns.isBannedColumn);
        columns.add(ArtistColumns.isArtistDummyColumn);
        return columns;
    }

    /**
     * The favourite flag is reported as the extra column for this table.
     */
    @Override
    public Column getExtraColumn() {
        return ArtistColumns.isFavouriteColumn;
    }

    /**
     * Ordering uses UserDao's artist count column, which belongs to the user table rather than
     * this one.
     */
    @Override
    public Column getOrderColumn() {
        return UserDao.UserColumns.nbArtist;
    }

    @Override
    public String getAlias() {
        return String.format(ApiEndpoint.userArtists.path, getConfigTableName());
    }

    /**
     * Passes AppHelpers.resetFavouriteFlags the same path getAlias builds, together with the id
     * and favourite columns, and returns whatever count that helper gives back.
     */
    @Override
    public int refreshUnfavouriteEntries() {
        return AppHelpers.resetFavouriteFlags(this,
                String.format(ApiEndpoint.userArtists.path, getConfigTableName()), ArtistColumns.idColumn, ArtistColumns.isFavouriteColumn);
    }

    @Override
    public Column getIdColumn() {
        return ArtistColumns.idColumn;
    }

    /**
     * The cast fails with ClassCastException for anything that is not an Artist.
     */
    @Override
    public Object getId(Object artist) {
        return ((Artist) artist).id;
    }

    /**
     * Most fields go through the put*IfSet helpers with includesJson. picture, nbAlbums and
     * md5Image are read through getters rather than fields.
     */
    @Override
    public void fillValues(ContentValues cv, Object o, boolean includesJson) {
        Artist entity = (Artist) o;
        AppHelpers.putStringIfSet(cv, ArtistColumns.idColumn.name, entity.id, includesJson);
        AppHelpers.putStringIfSet(cv, ArtistColumns.nameColumn.name, entity.name, includesJson);
        AppHelpers.putStringIfSet(cv, ArtistColumns.linkColumn.name, entity.link, includesJson);
        AppHelpers.putStringIfSet(cv, ArtistColumns.shareColumn.name, entity.share, includesJson);
        AppHelpers.putStringIfSet(cv, ArtistColumns.pictureColumn.name, entity.getPicture(), includesJson);
        AppHelpers.putBooleanIfSet(cv, ArtistColumns.radioColumn.name, entity.radio, includesJson);
        AppHelpers.putStringIfSet(cv, ArtistColumns.tracklistColumn.name, entity.tracklist, includesJson);
        AppHelpers.putIntegerIfSet(cv, ArtistColumns.nbFansColumn.name, entity.nbFans, includesJson);
        AppHelpers.putIntegerIfSet(cv, ArtistColumns.nbAlbumsColumn.name, entity.getNbAlbums(), includesJson);
        AppHelpers.putStringIfSet(cv, ArtistColumns.typeColumn.name, entity.type, includesJson);
        AppHelpers.putStringIfSet(cv, ArtistColumns.md5ImageColumn.name, entity.getMd5Image(), includesJson);
        AppHelpers.putStringIfSet(cv, ArtistColumns.bioPreviewColumn.name, entity.bioPreview, includesJson);
        AppHelpers.putStringIfSet(cv, ArtistColumns.bioUrlColumn.name, entity.bioUrl, includesJson);
        // The favourite, banned and dummy flags are nullable. A null flag leaves its column out of
        // cv entirely, so a partial artist object does not overwrite a flag that is already
        // stored.
        if (entity.favourite != null) {
            cv.put(ArtistColumns.isFavouriteColumn.name, entity.isFavourite());
        }
        if (entity.banned != null) {
            // banned is turned into a boolean through AppHelpers.isTrue, while the other two flags
            // use their own accessors on the entity.
            cv.put(ArtistColumns.isBannedColumn.name, AppHelpers.isTrue(entity.banned));
        }
        if (entity.artistDummy != null) {
            cv.put(ArtistColumns.isArtistDummyColumn.name, entity.isArtistDummy());
        }
    }

    /**
     * The join table is upgraded before anything else.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion) {
        joinDao.upgradeTable(db, oldVersion);

        // Below version 2 the table is rebuilt and the method returns at once. The rebuilt table
        // already has every column in baseColumns, so the later migrations must not run on it.
        if (oldVersion < 2) {
            dropTable(db);
            createTable(db);
            return;
        }

        // Steps run in version order and each one applies to every older store. For example,
        // oldVersion 29 migrates the favourite column, then adds IS_BANNED, then adds
        // IS_ARTIST_DUMMY. oldVersion 55 only adds IS_ARTIST_DUMMY, and oldVersion 58 or higher
        // runs only the join table upgrade.
        if (oldVersion < 30) {
            AppHelpers.migrateFavouriteColumn(db, this);
        }

        if(oldVersion < 50){
            addColumn(db,ArtistColumns.isBannedColumn);
        }
        if(oldVersion < 58){
            addColumn(db,ArtistColumns.isArtistDummyColumn);
        }
    }

    @Override
    public String getTableName() {
        return "artists";
    }

    public interface ArtistColumns {
        Column idColumn = ToStringHelper.primaryKey("ID", "TEXT");
        Column nameColumn = new Column("NAME", "TEXT");
        Column linkColumn = new Column("LINK", "TEXT");
        Column shareColumn = new Column("SHARE", "TEXT");
        Column pictureColumn = new Column("PICTURE", "TEXT");
        Column radioColumn = new Column("RADIO", "INTEGER");
        Column tracklistColumn = new Column("TRACKLIST", "TEXT");
        Column nbFansColumn = new Column("NB_FANS", "INTEGER");
        Column nbAlbumsColumn = new Column("NB_ALBUMS", "INTEGER");
        Column typeColumn = new Column("TYPE", "TEXT");
        Column md5ImageColumn = new Column("MD5_IMAGE", "TEXT");
        Column bioPreviewColumn = new Column("BIO_PREVIEW", "TEXT");
        Column bioUrlColumn = new Column("BIO_URL", "TEXT");
        /**
         * Interface fields are initialised in textual order. Each flag column comes from a static
         * interface method, so the method can set more than the constructor takes.
         */
        Column isFavouriteColumn = createFavouriteColumn();

        /**
         * The three factory methods are identical except for the column name. Each sets
         * autoIncrement and a default value of "0".
         */
        static Column createFavouriteColumn() {
            Column column = new Column("IS_FAVOURITE", "INTEGER");
            column.autoIncrement = true;
            column.defaultValue = "0";
            return column;
        }

        Column isBannedColumn = createBannedColumn();

        static Column createBannedColumn() {
            Column column = new Column("IS_BANNED", "INTEGER");
            column.autoIncrement = true;
            column.defaultValue = "0";
            return column;
        }

        Column isArtistDummyColumn = createArtistDummyColumn();

        static Column createArtistDummyColumn() {
            Column column = new Column("IS_ARTIST_DUMMY", "INTEGER");
            column.autoIncrement = true;
            column.defaultValue = "0";
            return column;
        }
    }

}
