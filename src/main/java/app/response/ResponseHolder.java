/*
 * Holds a cursor wrapper of tracks as a closeable resource. get returns the wrapper, and close
 * passes it to StringUtils.closeAny. This lets it be used in try-with-resources or as an
 * AutoCleaner Cleanable.
 */
package app.response;

import data.cursor.AutoCleaner;
import app.data.model.EntityCursor;
import app.data.model.EntityCursorWrapper;
import app.data.model.FavouritableAlbum;
import app.data.model.Track;
import app.util2.StringUtils;

import java.io.Closeable;

public class ResponseHolder implements Closeable, AutoCleaner.Cleanable {
    public final EntityCursorWrapper<Track, EntityCursor<Track>> resource;

    public ResponseHolder(FavouritableAlbum album,
                          EntityCursorWrapper<Track, EntityCursor<Track>> resource) {
        this.resource = resource;
    }

    @Override
    public Object get() {
        return resource;
    }

    @Override
    public void close() {
        StringUtils.closeAny(resource);
    }
}
