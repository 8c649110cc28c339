/*
 * Adapts a CachedLoader's parse call to a QueryCallable so it can run as a database transaction.
 * call passes the stored parser and request through and returns the result as Object.
 */
package app.cache.loader;

import com.fasterxml.jackson.core.JsonParser;

import app.database.core.QueryCallable;
import app.request2.CacheEntry;

public class ParseTask implements QueryCallable {
    public final CachedLoader loader;
    public final JsonParser parser;
    public final CacheEntry request;

    public ParseTask(CachedLoader cachedLoader, JsonParser p, CacheEntry request) {
        loader = cachedLoader;
        parser = p;
        this.request = request;
    }

    @Override
    public Object call() {
        return loader.parse(parser, request);
    }
}
