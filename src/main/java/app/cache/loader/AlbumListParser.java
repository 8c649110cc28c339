/*
 * Parses a delete-style album response. The top-level object must carry a non-null DEL_STATUS, and
 * only when that reads true is the ALBUMS value handed to the inherited cache converter, whose
 * result is returned as an AlbumForUserCursor. A false status and a missing status raise different
 * ApiException types, and any Jackson I/O error is rethrown as ParseException2.
 */
package app.cache.loader;

import app.database.core.AppDatabase;
import app.api.error.ApiException;
import app.data.model.AlbumForUserCursor;
import app.request2.CacheEntry;
import app.network.exceptions.ParseException2;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.ObjectCodec;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.BaseJsonNode;

import java.io.IOException;

import lombok.SneakyThrows;

public class AlbumListParser extends AlbumsLoader {
    public AlbumListParser(AppDatabase appDatabase, TrackDeserializer.Builder builder) {
        super(appDatabase, builder);
    }

    @Override
    @SneakyThrows
    public AlbumForUserCursor parse(JsonParser jsonParser, CacheEntry cacheEntry) {
        try {
            JsonNode tree = (JsonNode) jsonParser.readValueAsTree();
            // hasNonNull treats an explicit JSON null the same as an absent key, so both end in
            // PARSING_INVALID.
            if (tree.hasNonNull("DEL_STATUS")) {
                // asBoolean is lenient: the text "true" or a non-zero number counts as true, and
                // anything else counts as false.
                if (tree.get("DEL_STATUS").asBoolean()) {
                    JsonNode albums = tree.get("ALBUMS");
                    ObjectCodec codec = jsonParser.getCodec();
                    JsonParser parser = ((BaseJsonNode) albums).traverse(codec);
                    // The traversing parser starts before the first token. This step places it on
                    // the ALBUMS value for cache.convert.
                    parser.nextToken();
                    return (AlbumForUserCursor) cache.convert(parser, cacheEntry);
                }
                throw ApiException.create(ApiException.ErrorType.UNKNOWN, "Server returned false");
            }
            throw ApiException.create(ApiException.ErrorType.PARSING_INVALID, "DEL_STATUS not found");
        } catch (IOException e) {
            throw new ParseException2(e);
        }
    }
}
