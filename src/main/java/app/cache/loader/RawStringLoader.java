/*
 * Returns a JSON value as a string, with no caching. A string token gives its text, and any other
 * value is read as a tree and written back out as JSON. Cache reads throw, toCacheKey returns null
 * and isCacheable is false.
 */
package app.cache.loader;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

import app.network.exceptions.ParseException2;
import app.request2.CacheEntry;

public class RawStringLoader extends BaseLoader<String> {

    @Override
    public String loadFromCache(Object key, long age) {
        throw new UnsupportedOperationException(
                "Cannot loadfromcache from a "
                + RawStringLoader.class.getSimpleName()
        );
    }

    @Override
    public String toCacheKey(String rawKey) {
        return null;
    }

    @Override
    public String parseValue(JsonParser p, CacheEntry request) throws ParseException2 {
        try {
            // Example: the string token "abc" yields abc without quotes, while the object {"a":1}
            // yields the text {"a":1}.
            return p.getCurrentToken() == JsonToken.VALUE_STRING ?
                    p.getValueAsString() : p.readValueAsTree().toString();
        } catch (IOException e) {
            throw new ParseException2(e);
        }
    }

    @Override
    public void onParsed(CacheEntry request) {
        //do nothing
    }

    @Override
    public boolean isCacheable() {
        return false;
    }
}
