/*
 * Converts user-playlist JSON entities for PlaylistsForUserDao, stamping each with the user id
 * passed as tag at construction. The nested row factory reads cursor rows as an AudioBookCursor.
 */
package app.cache.loader;

import android.database.Cursor;

import com.fasterxml.jackson.core.JsonParser;

import app.data.dao.PlaylistsForUserDao;
import app.data.model.AudioBookCursor;
import app.data.model.CloseableCursor;
import app.data.model.UserPlaylist;
import app.request2.CacheEntry;

public class TagLoader extends DaoEntityConverter<UserPlaylist, PlaylistsForUserDao> {

    public final String tag;

    public TagLoader(PlaylistsForUserDao dao, String tag) {
        super(UserPlaylist.class, dao);
        this.tag = tag;
    }

    @Override
    public UserPlaylist readEntity(JsonParser parser, CacheEntry request) {
        // The parent reads the entity first and the id is set afterwards, so the constructor's tag
        // replaces whatever user id the parsed JSON held.
        UserPlaylist entity = super.readEntity(parser, request);
        entity.setUserId(tag);
        return entity;
    }

    public static class TagRowFactory extends DaoCursorConverter<AudioBookCursor> {

        public TagRowFactory(TagLoader loader) {
            super(loader);
        }

        @Override
        public AudioBookCursor fromCursor(Cursor c) {
            return new AudioBookCursor(c);
        }
    }
}
