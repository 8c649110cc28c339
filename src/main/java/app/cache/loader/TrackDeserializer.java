/*
 * Converts AlbumForUser entities through AlbumsForUserDao and stamps each one read from JSON with
 * the owner id given at construction. The nested Builder wraps database cursors as
 * AlbumForUserCursor and carries a flag that it also forwards to the converter.
 */
package app.cache.loader;

import android.database.Cursor;

import app.data.dao.AlbumsForUserDao;
import app.data.model.AlbumForUser;
import app.data.model.AlbumForUserCursor;
import app.data.model.AlbumForUserMapper;
import app.data.model.CloseableCursor;
import app.request2.CacheEntry;

import com.fasterxml.jackson.core.JsonParser;

public class TrackDeserializer extends DaoEntityConverter {
    public final String ownerId;

    public TrackDeserializer(AlbumsForUserDao albumsForUserDao, String ownerId) {
        super(AlbumForUser.class, albumsForUserDao);
        this.ownerId = ownerId;
    }

    @Override
    public Object readEntity(JsonParser jsonParser, CacheEntry cacheEntry) {
        // The base converter reads the entity first, and only then is the owner id set on it, so
        // every entity this converter reads carries the same owner.
        AlbumForUser albumForUser = (AlbumForUser) super.readEntity(jsonParser, cacheEntry);
        albumForUser.setUserId(this.ownerId);
        return albumForUser;
    }

    public static class Builder extends DaoEntityConverter.DaoCursorConverter {
        public Builder(TrackDeserializer trackDeserializer) {
            super(trackDeserializer);
        }

        public Builder setFlag(boolean flag) {
            // The flag is stored even when no converter is attached and reaches the converter only
            // when one is present; returning this allows chained calls.
            this.countEnabled = flag;
            if (this.converter != null) {
                this.converter.setFavourite(flag);
            }
            return this;
        }

        @Override
        public CloseableCursor fromCursor(Cursor cursor) {
            return new AlbumForUserCursor(cursor, new AlbumForUserMapper(cursor));
        }
    }
}
