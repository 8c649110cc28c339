/*
 * Base for cacheable loaders whose parsing runs inside a database transaction. parseValue wraps
 * the subclass's parse in a ParseTask, passes it to the AppDatabase's runInTransaction and casts
 * the returned Object back to T.
 */
package app.cache.loader;

import com.fasterxml.jackson.core.JsonParser;

import app.database.core.AppDatabase;
import app.request2.CacheEntry;

public abstract class CachedLoader<T>
        extends BaseLoader<T> {

    public final AppDatabase executor;

    public CachedLoader(AppDatabase executor) {
        this.executor = executor;
    }

    @Override
    public final boolean isCacheable() {
        return true;
    }

    @Override
    public final T parseValue(JsonParser parser, CacheEntry request) {
        return (T) executor.runInTransaction(new ParseTask(this, parser, request));
    }

    public abstract T parse(JsonParser parser, CacheEntry request);

    public AppDatabase getExecutor() {
        return executor;
    }

}
