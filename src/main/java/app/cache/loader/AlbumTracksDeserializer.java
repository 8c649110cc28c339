/*
 * Loads an album together with its track list and returns both in a ResponseHolder. The album is
 * handled by an AlbumDeserializer and the tracks by a ContentRowFactory, each kept under its own
 * cache key, where the tracks key is the album key with "/tracks" appended. parse reads both from
 * one response and loadFromCache rebuilds the same pair from the cache, while onParsed passes the
 * completion hook on to both helpers.
 */
package app.cache.loader;

import app.database.core.AppDatabase;
import app.api.error.ApiException;
import app.data.model.Album;
import app.data.model.EntityCursor;
import app.data.model.EntityCursorWrapper;
import app.data.model.Track;
import app.response.ResponseHolder;
import app.request2.CacheEntry;
import app.network.exceptions.AuthException;
import app.network.exceptions.ClientException;
import app.network.exceptions.ParseException2;
import app.util.ToStringHelper;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.ObjectCodec;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.BaseJsonNode;
import com.fasterxml.jackson.databind.node.TreeTraversingParser;

import java.io.IOException;

import lombok.SneakyThrows;

public class AlbumTracksDeserializer extends CachedLoader {
    public AlbumDeserializer albumDeserializer;
    public ContentLoader.ContentRowFactory tracksDeserializer;

    public AlbumTracksDeserializer(AppDatabase appDatabase, AlbumDeserializer albumDeserializer, ContentLoader.ContentRowFactory tracksDeserializer) {
        super(appDatabase);
        this.albumDeserializer = albumDeserializer;
        this.tracksDeserializer = tracksDeserializer;
    }

    /**
     * Derives the tracks cache key from the album key, so "album/42" becomes "album/42/tracks".
     * parse and loadFromCache both use this helper, so stored and looked-up keys agree.
     */
    public static String buildTracksPath(String path) {
        return ToStringHelper.concat(path, "/tracks");
    }

    @Override
    public void onParsed(CacheEntry cacheEntry) {
        this.albumDeserializer.onParsed(cacheEntry);
        this.tracksDeserializer.onParsed(cacheEntry);
    }

    @Override
    public Object loadFromCache(Object key, long time) throws ClientException, AuthException {
        Album album = this.albumDeserializer.loadFromCache(key, time);
        // The tracks lookup is built from key.toString(), so the key's string form must match the
        // cacheEntry.key used when the tracks were stored.
        String tracksPath = buildTracksPath(key.toString());
        EntityCursorWrapper<Track, EntityCursor<Track>> tracks = (EntityCursorWrapper) this.tracksDeserializer.loadFromCache(tracksPath, time);
        return new ResponseHolder(album, tracks);
    }

    @Override
    public String toCacheKey(String path) {
        return null;
    }

    @Override
    @SneakyThrows
    public Object parse(JsonParser jsonParser, CacheEntry cacheEntry) {
        try {
            JsonNode tree = (JsonNode) jsonParser.readValueAsTree();
            JsonNode dataNode = tree.get("DATA");
            if (dataNode != null) {
                ObjectCodec codec = jsonParser.getCodec();
                // A tree-traversing parser starts before the first token, so nextToken is needed
                // to place it on the DATA object before convert reads it; without DATA the method
                // ends in PARSING_INVALID.
                JsonParser dataParser = new TreeTraversingParser((BaseJsonNode) dataNode, codec);
                dataParser.nextToken();
                Album album = this.albumDeserializer.convert(dataParser, cacheEntry);
                // SONGS is optional; when it is absent the holder carries a null track list.
                EntityCursorWrapper<Track, EntityCursor<Track>> tracks = null;
                JsonNode songsNode = tree.get("SONGS");
                if (songsNode != null) {
                    // The tracks are written under an alias of the entry keyed by the derived
                    // tracks path, which is where loadFromCache later looks for them.
                    CacheEntry tracksEntry = cacheEntry.copyWithAlias(buildTracksPath(cacheEntry.key));
                    ObjectCodec songsCodec = jsonParser.getCodec();
                    JsonParser songsParser = new TreeTraversingParser((BaseJsonNode) songsNode, songsCodec);
                    songsParser.nextToken();
                    tracks = (EntityCursorWrapper) this.tracksDeserializer.convert(songsParser, tracksEntry);
                }
                return new ResponseHolder(album, tracks);
            }
            throw ApiException.create(ApiException.ErrorType.PARSING_INVALID, "Not DATA node found for this album");
        } catch (IOException e) {
            throw new ParseException2(e);
        }
    }
}
