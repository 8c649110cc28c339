/*
 * Stores artist highlights in their own cache table, one row per artist id, holding a title, a
 * type and an item id. An ArtistHighlightConverter passed in at construction works in both
 * directions. fillValues uses it to turn the highlight's type into a stored key string, and
 * createMapper hands it to ArtistHighlightCursor for reading rows back. keyOf returns null, and
 * the table is rebuilt for stores older than version 43.
 */
package app.data.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.util.ToStringHelper;
import app.data.model.ArtistHighlight;
import app.data.model.ArtistHighlightConverter;
import app.data.model.ArtistHighlightCursor;
import app.data.model.Creator;
import app.database.core.AppDatabase;
import app.database.core.Column;
import app.util.AppHelpers;

import java.util.ArrayList;
import java.util.List;

public class ArtistsHighlightDao extends CacheDao {

    /**
     * The same converter instance serves both writing and reading, so the stored type strings
     * always come from this one object.
     */
    public final ArtistHighlightConverter idResolver;

    public ArtistsHighlightDao(AppDatabase db,
                               CacheEntryDao cacheEntries,
                               ArtistHighlightConverter idResolver) {
        super(db, cacheEntries);
        this.idResolver = idResolver;
    }

    @Override
    public Creator<ArtistHighlight> createMapper(Cursor cursor) {
        return new ArtistHighlightCursor<>(cursor, idResolver);
    }

    /**
     * ARTIST_ID is the primary key, so a second highlight for the same artist has that same key.
     */
    @Override
    public Column getIdColumn() {
        return ArtistsHighlightColumns.artistIdColumn;
    }

    // Highlights have no cache key of their own.
    @Override
    public String keyOf(Object o) {
        return null;
    }

    /**
     * The cast fails with ClassCastException for anything that is not an ArtistHighlight.
     */
    @Override
    public Object getId(Object artistHighlight) {
        return ((ArtistHighlight) artistHighlight).mArtistId;
    }

    @Override
    public List<Column> baseColumns() {
        List<Column> columns = new ArrayList<>();
        columns.add(ArtistsHighlightColumns.artistIdColumn);
        columns.add(ArtistsHighlightColumns.titleColumn);
        columns.add(ArtistsHighlightColumns.typeColumn);
        columns.add(ArtistsHighlightColumns.itemIdColumn);
        return columns;
    }

    @Override
    public void fillValues(ContentValues cv, Object o, boolean includesJson) {
        ArtistHighlight entity = (ArtistHighlight) o;
        AppHelpers.putStringIfSet(cv, ArtistsHighlightColumns.artistIdColumn.name, entity.mArtistId, includesJson);
        AppHelpers.putStringIfSet(cv, ArtistsHighlightColumns.titleColumn.name, entity.mTitle, includesJson);
        // The type object is turned into a string through the converter before storage; the TYPE
        // column holds that key string rather than the type itself.
        String objectType = idResolver.toKey(entity.getType());
        AppHelpers.putStringIfSet(cv, ArtistsHighlightColumns.typeColumn.name, objectType, includesJson);
        AppHelpers.putStringIfSet(cv, ArtistsHighlightColumns.itemIdColumn.name, entity.mItemId, includesJson);
    }

    /**
     * The join table is always upgraded first; below version 43 this table is then dropped and
     * recreated, which removes every stored highlight.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion) {
        joinDao.upgradeTable(db, oldVersion);
        if (oldVersion < 43) {
            dropTable(db);
            createTable(db);
        }
    }

    @Override
    public String getTableName() {
        return "artistsHighlight";
    }

    public interface ArtistsHighlightColumns {
        Column artistIdColumn = ToStringHelper.primaryKey("ARTIST_ID", "TEXT");
        Column titleColumn = new Column("TITLE", "TEXT");
        Column typeColumn = new Column("TYPE", "TEXT");
        Column itemIdColumn = new Column("ITEM_ID", "TEXT");
    }

}
