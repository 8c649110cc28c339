/*
 * Parses an album-list response inside a database transaction and hands the list to a cursor
 * converter. CachedLoader.parseValue runs parse through ParseTask, and parse calls parseAlbums.
 * parseAlbums checks the ADD_STATUS flag, moves a new parser onto the ALBUMS subtree and lets the
 * converter build the cursor. Cache reads are not supported, and the cache key comes from the DAO
 * behind the converter.
 */
package app.cache.loader;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.JsonNode;

import app.api.error.ApiException;
import app.data.model.AlbumForUserCursor;
import app.database.core.AppDatabase;
import app.network.exceptions.ParseException2;
import app.request2.CacheEntry;

import java.io.IOException;

public class AlbumsLoader extends CachedLoader<AlbumForUserCursor> {
    public DaoEntityConverter.DaoCursorConverter<AlbumForUserCursor> cache;

    public AlbumsLoader(AppDatabase executor,
                        DaoEntityConverter.DaoCursorConverter<AlbumForUserCursor> cache) {
        super(executor);
        this.cache = cache;
    }

    @Override
    public AlbumForUserCursor loadFromCache(Object key, long age) {
        // Throws for every key, so when BaseLoader.convert falls back to the cache after a null
        // result, it ends in this exception.
        throw new UnsupportedOperationException("Cannot load data from cache in favourite converter");
    }

    @Override
    public AlbumForUserCursor parse(JsonParser p, CacheEntry request) {
        return parseAlbums(p, request);
    }

    public AlbumForUserCursor parseAlbums(JsonParser p, CacheEntry request) {
        try {
            JsonNode tree = p.readValueAsTree();
            // A missing or JSON-null ADD_STATUS is a PARSING_INVALID error, while one that reads
            // as false is an UNKNOWN error. The catch below rethrows both ApiExceptions unchanged.
            if (!tree.hasNonNull("ADD_STATUS")) {
                throw ApiException.create(ApiException.ErrorType.PARSING_INVALID, "ADD_STATUS not found");
            }
            if (!tree.get("ADD_STATUS").asBoolean()) {
                throw ApiException.create(ApiException.ErrorType.UNKNOWN, "Server returned false");
            }
            // traverse gives a parser with no current token, so nextToken has to place it on the
            // first token of ALBUMS before the converter reads.
            JsonParser albumsParser = tree.get("ALBUMS").traverse(p.getCodec());
            albumsParser.nextToken();
            return (AlbumForUserCursor) cache.convert(albumsParser, request);
        } catch (IOException e) {
            // Only an IOException from reading the tree is wrapped in ParseException2. sneakyThrow
            // rethrows every other exception as it is, without a throws clause.
            throw sneakyThrow(new ParseException2(e));
        } catch (Exception e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public void onParsed(CacheEntry request) {

    }


    @Override
    public String toCacheKey(String rawKey) {
        return cache.converter.dao.getKeyName(rawKey);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        throw (E) thrown;
    }
}
