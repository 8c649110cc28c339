/*
 * Builds ArtistHighlight objects from the row a database cursor currently points at. Column
 * positions are resolved once in the constructor. create reads the four columns and turns the
 * stored type key into an ArtistHighlightType through the supplied converter.
 */
package app.data.model;

import android.database.Cursor;
import app.data.dao.ArtistsHighlightDao;
import app.util.AppHelpers;

public class ArtistHighlightCursor<T extends ArtistHighlight> implements Creator, ArtistHighlightModel {
    
    public final Cursor cursor;
    /**
     * The caller supplies it, and every create call uses it to map the stored type string to the
     * enum value.
     */
    public final ArtistHighlightConverter typeConverter;

    public int idIndex;
    public int titleIndex;
    public int typeIndex;
    public int itemIdIndex;

    public ArtistHighlightCursor(final Cursor cursor, final ArtistHighlightConverter typeConverter) {
        this.cursor = cursor;
        this.typeConverter = typeConverter;
        idIndex = cursor.getColumnIndex(ArtistsHighlightDao.ArtistsHighlightColumns.artistIdColumn.name);
        titleIndex = cursor.getColumnIndex(ArtistsHighlightDao.ArtistsHighlightColumns.titleColumn.name);
        typeIndex = cursor.getColumnIndex(ArtistsHighlightDao.ArtistsHighlightColumns.typeColumn.name);
        itemIdIndex = cursor.getColumnIndex(ArtistsHighlightDao.ArtistsHighlightColumns.itemIdColumn.name);
    }

    @Override
    public Object create() {
        final ArtistHighlight highlight = new ArtistHighlight();
        highlight.mArtistId = AppHelpers.getStringOrNull(cursor, idIndex);
        highlight.mTitle = AppHelpers.getStringOrNull(cursor, titleIndex);
        // The type column is read as a string and handed to fromKey as-is; any mapping of unknown
        // keys is left to the converter.
        highlight.mType = typeConverter.fromKey(AppHelpers.getStringOrNull(cursor, typeIndex));
        highlight.mItemId = AppHelpers.getStringOrNull(cursor, itemIdIndex);
        return highlight;
    }
}
