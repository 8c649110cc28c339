/*
 * Binds the DAO entity converter to Playlist entities stored through PlaylistTable.
 */
package app.cache.loader;

import app.data.dao.PlaylistTable;
import app.data.model.Playlist;

public class PlaylistLoader extends DaoEntityConverter<Playlist, PlaylistTable> {

    public PlaylistLoader(PlaylistTable playlist) {
        super(Playlist.class, playlist);
    }
}
