/*
 * RxJava mapper that ignores the emitted table set and reads the wrapped loader's cache for the
 * stored request with age 0. This is how each table change in KeyedLoader becomes a fresh cached
 * value.
 */
package app.cache.loader;

import app.network.exceptions.AuthException;
import app.network.exceptions.ClientException;
import app.request2.CacheEntry;
import io.reactivex.functions.Function;

public class SetMapper implements Function {
    public final CacheEntry request;
    public final KeyedLoader source;

    public SetMapper(KeyedLoader keyedLoader, CacheEntry request) {
        source = keyedLoader;
        this.request = request;
    }

    @Override
    public Object apply(Object tables) throws ClientException, AuthException {
        return source.loader.loadFromCache(request, 0);
    }
}
