package app.data.model;

import android.database.Cursor;

import static app.util.AppHelpers.getLongValueOrNull;
import static app.util.AppHelpers.getStringOrNull;

/**
 * List over a cursor whose AlbumData getters read through the creator's cursor and column indexes
 * rather than keeping their own.
 */
public class EntityCursorWrapper<T extends Track, CREATOR extends EntityCursor<T>> extends CursorList<T, CREATOR>  implements EntityCursorSource<T> {

    /**
     * The getters below use factory.cursor, not this cursor argument. The creator passed here
     * should be built on the same cursor so both read the same row.
     */
    public EntityCursorWrapper(Cursor cursor, CREATOR creator) {
        super(cursor, creator);

    }

    @Override
    public Long getFans() {
        return getLongValueOrNull(factory.cursor,factory.positionColumn);
    }

    @Override
    public Long getFreemiumAvailabilityDate() {
        return getLongValueOrNull(factory.cursor, factory.sizeColumn);
    }

    @Override
    public Long getReleaseDate() {
        return getLongValueOrNull(factory.cursor,factory.weightColumn );
    }

    @Override
    public String getRecordType() {
        return getStringOrNull(factory.cursor,factory.playlistIdColumn);
    }

    @Override
    public String getTracklist() {
        return getStringOrNull(factory.cursor,factory.trackIdColumn);
    }

    @Override
    public String getId() {
        return getStringOrNull(factory.cursor,factory.idColumn);
    }

    @Override
    public String getMd5Image() {
        return getStringOrNull(factory.cursor ,factory.ownerColumn);
    }

    @Override
    public Long getStartDate() {
        return getLongValueOrNull(factory.cursor,factory.likesColumn);
    }

    @Override
    public Long getEndDate() {
        return getLongValueOrNull(factory.cursor, factory.viewsColumn);
    }
}
