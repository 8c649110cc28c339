/*
 * Binds the shared DAO-backed entity converter to Album objects stored through AlbumDao.
 */
package app.cache.loader;

import app.data.dao.AlbumDao;
import app.data.model.Album;

public class AlbumDeserializer extends DaoEntityConverter<Album, AlbumDao> {
    public AlbumDeserializer(AlbumDao albumDao) {
        super(Album.class, albumDao);
    }
}
