/*
 * Reads one boolean value from a JSON stream. The loader is not cacheable: it has no cache key,
 * refuses cache reads and does nothing after parsing, so all of its work is in parseValue.
 */
package app.cache.loader;

import app.network.exceptions.ParseException2;
import app.request2.CacheEntry;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public class BooleanConverter extends BaseLoader {
    @Override
    public String toCacheKey(String url) {
        return null;
    }

    @Override
    public Object loadFromCache(Object criteria, long minExpiry) {
        throw new UnsupportedOperationException("Cannot loadfromcache from a " + BooleanConverter.class.getSimpleName());
    }

    @Override
    public boolean isCacheable() {
        return false;
    }

    @Override
    public void onParsed(CacheEntry entry) {

    }

    @Override
    public Object parseValue(JsonParser parser, CacheEntry cacheEntry) throws ParseException2 {
        JsonToken token = parser.getCurrentToken();
        try {
            // With no current token, or at the start of an object or array, it steps inside. A
            // field name found there is stepped past too, so for {"ok":true} the parser ends up on
            // the true token.
            if (token == null || token.isStructStart()) {
                token = parser.nextToken();
            }
            if (token == JsonToken.FIELD_NAME) {
                token = parser.nextToken();
            }
            Boolean result = parser.readValueAs(Boolean.class);
            // Jackson gives null for a JSON null, so that case becomes a parse error instead of a
            // returned value.
            if (result == null) {
                throw new ParseException2("The boolean you want to parse is null or does not exist");
            } else {
                return result;
            }
        } catch (IOException e) {
            throw new ParseException2(e);
        }
    }
}
