/*
 * Converts Artist entities through ArtistDao; its nested Builder passes the artist converter to
 * DaoCursorConverter and, in fromCursor, wraps a database Cursor in a CursorList3 paired with a
 * CursorMapper over that same cursor.
 */
package app.cache.loader;

import android.database.Cursor;

import app.data.dao.ArtistDao;
import app.data.model.Artist;
import app.data.model.CloseableCursor;
import app.data.model.CursorList3;
import app.data.model.CursorMapper;

public class ListDeserializer extends DaoEntityConverter<Artist, ArtistDao> {
    public ListDeserializer(ArtistDao artistDao) {
        super(Artist.class, artistDao);
    }

    public static class Builder extends DaoCursorConverter {
        public Builder(ListDeserializer artistConverter) {
            super(artistConverter);
        }

        @Override
        public CloseableCursor fromCursor(Cursor cursor) {
            return new CursorList3<>(cursor, new CursorMapper<>(cursor));
        }
    }
}
