/*
 * Turns a one-shot converter into a live stream. convert and loadFromCache first get a value from
 * the wrapped loader, then return an Observable that starts with that value and reads the cache
 * again whenever the database reports a change to the tables in keys. toCacheKey and isCacheable
 * pass straight through to the wrapped loader.
 */
package app.cache.loader;

import java.util.concurrent.TimeUnit;

import app.database.core.AppDatabase;
import app.network.exceptions.AuthException;
import app.network.exceptions.ClientException;
import app.network.exceptions.NetworkStateException;
import app.network.exceptions.ParseException2;
import app.request2.Converter;
import app.request2.CacheEntry;
import app.request2.Countable;
import app.rx2.CountingObservable;
import io.reactivex.Observable;

/**
 * Wraps a converter and reloads its cached result whenever the given keys change.
 */
public class KeyedLoader<T, Result> implements Converter<T, Observable<Result>> {

    public final Converter<T, Result> loader;
    public AppDatabase cache;
    public String[] keys;

    public KeyedLoader(Converter<T, Result> loader, AppDatabase cache, String... keys) {
        this.loader = loader;
        this.cache = cache;
        this.keys = keys;
    }

    public static <T, Result> KeyedLoader<T, Result> of(Converter<T, Result> responseConverter,
                                                        AppDatabase cache,
                                                        String... keys) {
        return new KeyedLoader<>(responseConverter, cache, keys);
    }

    /**
     * Each emission of the tables named by keys is mapped through SetMapper to a fresh cache read.
     * defaultValue is passed to startWith.
     */
    public final Observable<Result> fetchWithTimeout(CacheEntry r, Result defaultValue) {
        Observable<Result> observable = cache
                .observeTables(keys)
                .debounce(50, TimeUnit.MILLISECONDS)
                .map(new SetMapper(this, r))
                .startWith(defaultValue);
        // The stream is wrapped in CountingObservable only when the default value is a Countable.
        if (defaultValue instanceof Countable) {
            observable = new CountingObservable<>(observable, (Countable) defaultValue);
        }
        return observable;
    }

    @Override
    public Observable<Result> convert(T p, CacheEntry request) throws ClientException, NetworkStateException, AuthException, ParseException2 {
        // The first value is computed right here by the wrapped loader, so its exceptions are
        // thrown from convert rather than from the stream. Later cache reads use the copy made by
        // copyWithAlias(request.key).
        return fetchWithTimeout(request.copyWithAlias(request.key), loader.convert(p, request));
    }

    @Override
    public Observable<Result> loadFromCache(CacheEntry key, long age) throws ClientException, AuthException {
        // Works like convert, except the initial value is a cache read with the given age. Reloads
        // through SetMapper always pass age 0.
        return fetchWithTimeout(key.copyWithAlias(key.key), loader.loadFromCache(key, age));
    }

    @Override
    public String toCacheKey(String rawKey) {
        return loader.toCacheKey(rawKey);
    }

    @Override
    public boolean isCacheable() {
        return loader.isCacheable();
    }
}
