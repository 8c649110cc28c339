/*
 * Keeps the links between albums and their artists, one row per artist on an album, holding the
 * artist id, the artist's role and the album id. LinkCacheDao gets the artist DAO in the
 * constructor and pairs it with getLinkColumn and getLinkId to group rows by album. onUpgrade and
 * onUpgradeTable migrate the join and linked item data for stores older than version 26.
 */
package app.data.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.util.ToStringHelper;
import app.data.model.ArtistForAlbum;
import app.data.model.ArtistForAlbumCursor;
import app.data.model.Creator;
import app.database.core.AppDatabase;
import app.database.core.Column;
import app.util.AppHelpers;

import java.util.ArrayList;
import java.util.List;

public class ArtistsForAlbumDao extends LinkCacheDao {

    /**
     * The CacheDao passed here is the artist DAO, which LinkCacheDao receives alongside this link
     * table.
     */
    public ArtistsForAlbumDao(AppDatabase db, CacheDao artists, CacheEntryDao cacheEntries) {
        super(db, artists, cacheEntries);
    }

    @Override
    public Creator<ArtistForAlbum> createMapper(Cursor cursor) {
        return new ArtistForAlbumCursor<>(cursor);
    }

    @Override
    public Column getIdColumn() {
        return ArtistsForAlbumColumns.idColumn;
    }

    /**
     * The value this returns is the one stored in the column that getLinkColumn names.
     */
    @Override
    public Object getLinkId(Object entity) {
        // The link id is the album id. It is the same value fillValues writes to ALBUM_ID.
        return ((ArtistForAlbum) entity).getAlbumId();
    }

    @Override
    public void fillValues(ContentValues cv, Object o, boolean includesJson) {
        ArtistForAlbum entity = (ArtistForAlbum) o;
        AppHelpers.putStringIfSet(cv, ArtistsForAlbumColumns.idColumn.name, entity.id, includesJson);
        AppHelpers.putStringIfSet(cv, ArtistsForAlbumColumns.roleColumn.name, entity.role, includesJson);
        AppHelpers.putStringIfSet(cv, ArtistsForAlbumColumns.albumIdColumn.name, entity.getAlbumId(), includesJson);
    }

    @Override
    public List<Column> baseColumns() {
        List<Column> columns = new ArrayList<Column>();
        columns.add(ArtistsForAlbumColumns.idColumn);
        columns.add(ArtistsForAlbumColumns.roleColumn);
        columns.add(ArtistsForAlbumColumns.albumIdColumn);
        return columns;
    }

    /**
     * ALBUM_ID is the column that groups rows by their album.
     */
    @Override
    public Column getLinkColumn() {
        return ArtistsForAlbumColumns.albumIdColumn;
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
        return "artistsForAlbum";
    }

    /**
     * ID and ALBUM_ID are both built through primaryKey, while ROLE is a plain column.
     */
    public interface ArtistsForAlbumColumns {
        Column idColumn      = ToStringHelper.primaryKey("ID", "TEXT");
        Column roleColumn    = new Column("ROLE", "TEXT");
        Column albumIdColumn = ToStringHelper.primaryKey("ALBUM_ID", "TEXT");
    }

}
