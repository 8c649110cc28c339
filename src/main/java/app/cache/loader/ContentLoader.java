/*
 * Binds the DAO entity converter to Track rows through TrackDao. The nested factory wraps a
 * database Cursor as a closeable cursor of tracks. The Logger argument is accepted but not stored.
 */
package app.cache.loader;

import android.database.Cursor;

import app.data.dao.TrackDao;
import app.data.model.CloseableCursor;
import app.data.model.EntityCursor;
import app.data.model.EntityCursorWrapper;
import app.data.model.Track;
import app.logging.Logger;

public class ContentLoader extends DaoEntityConverter<Track, TrackDao> {

    public ContentLoader(TrackDao dao, Logger logger) {
        super(Track.class, dao);
    }

    public static class ContentRowFactory extends DaoCursorConverter<CloseableCursor<Track>> {

        public ContentRowFactory(ContentLoader loader) {
            super(loader);
        }

        @Override
        public CloseableCursor<Track> fromCursor(Cursor c) {
            // The same Cursor feeds both the wrapper and the EntityCursor inside it.
            return new EntityCursorWrapper<>(c,
                    new EntityCursor<>(c));
        }

    }
}
