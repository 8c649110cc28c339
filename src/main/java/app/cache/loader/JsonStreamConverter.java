/*
 * Opens a Jackson parser on a streamed cache response, using the provided object mapper as its
 * codec, and hands the parser to parseStream. Cache lookups, cache keys and cacheability are all
 * passed straight to the delegate.
 */
package app.cache.loader;

import app.data.json.DeserializerTag;
import app.di.ObjectMapperProvider;
import app.network.exceptions.AuthException;
import app.network.exceptions.ClientException;
import app.network.exceptions.ParseException2;
import app.request2.CacheEntry;
import app.request2.Converter;
import app.request2.StreamCacheResponse;
import app.util2.StringUtils;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

public class JsonStreamConverter<T> implements Converter {

    public final Converter<JsonParser, T> delegate;
    public final DeserializerTag executor;

    public JsonStreamConverter(Converter<JsonParser, T> delegate, DeserializerTag executor) {
        this.delegate = delegate;
        this.executor = executor;
    }

    @Override
    public Object convert(Object response, CacheEntry entry) throws ParseException2 {
        JsonParser parser = null;
        try {
            ObjectMapper mapper = ((ObjectMapperProvider) executor).getObjectMapper();
            // The response must be a StreamCacheResponse and the executor an ObjectMapperProvider;
            // anything else fails these casts.
            parser = new JsonFactory(mapper).createParser(((StreamCacheResponse) response).stream);
            // Moves onto the first token, so that parseStream starts on the opening brace.
            parser.nextToken();
            return parseStream(parser, entry);
        } catch (IOException e) {
            throw new ParseException2(e);
        } finally {
            // The parser is closed whether parsing returns or throws.
            StringUtils.closeAny(parser);
        }
    }

    public T parseStream(JsonParser parser, CacheEntry entry) {
        // Throwing null raises a NullPointerException, so a subclass has to override this method
        // for conversion to work.
        throw null;
    }

    @Override
    public T loadFromCache(CacheEntry entry, long minExpiry) throws ClientException, AuthException {
        return delegate.loadFromCache(entry, minExpiry);
    }

    @Override
    public String toCacheKey(String url) {
        return delegate.toCacheKey(url);
    }

    @Override
    public boolean isCacheable() {
        return delegate.isCacheable();
    }
}
