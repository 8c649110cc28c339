/*
 * Converts playlist-track JSON entities for PlaylistTrackDao. Each entity is stamped with the
 * playlist id given at construction and a rank taken from the request. The nested row factory
 * reads cursor rows as an AlbumCursorAdapter over a PlaylistTrackCursor.
 */
package app.cache.loader;

import android.database.Cursor;

import com.fasterxml.jackson.core.JsonParser;

import app.data.dao.PlaylistTrackDao;
import app.data.model.AlbumCursorAdapter;
import app.data.model.CloseableCursor;
import app.data.model.PlaylistTrackCursor;
import app.data.model.TrackForPlaylist;
import app.request2.CacheEntry;

public class ListItemLoader extends DaoEntityConverter<TrackForPlaylist, PlaylistTrackDao> {

    public final String tag;

    public ListItemLoader(PlaylistTrackDao dao, String s) {
        super(TrackForPlaylist.class, dao);
        tag = s;
    }

    @Override
    public TrackForPlaylist readEntity(JsonParser parser, CacheEntry request) {
        TrackForPlaylist val = super.readEntity(parser, request);
        val.setPlaylistId(tag);
        // The rank is one-based: a hitCount of 0 gives rank 1, and 4 gives 5. The long is cast to
        // int before adding.
        val.setTrackRank(((int) request.hitCount) + 1);
        return val;
    }

    public static class ListRowFactory extends DaoCursorConverter<AlbumCursorAdapter> {

        public ListRowFactory(DaoEntityConverter loader) {
            super(loader);
        }

        @Override
        public AlbumCursorAdapter fromCursor(Cursor c) {
            return new AlbumCursorAdapter(c,
                    new PlaylistTrackCursor(c));
        }
    }
}
