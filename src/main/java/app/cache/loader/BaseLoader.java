/*
 * Base for converters that turn a JSON parser into a value and fall back to the cache. convert
 * calls the subclass's parseValue and treats an ApiException of type NOT_CHANGED_ERROR as a null
 * result. It then calls onParsed and returns the parsed value, or, if that is null, a cache read
 * keyed by the request's data.
 */
package app.cache.loader;

import com.fasterxml.jackson.core.JsonParser;

import app.api.error.ApiException;
import app.network.exceptions.AuthException;
import app.network.exceptions.ClientException;
import app.network.exceptions.NetworkStateException;
import app.network.exceptions.ParseException2;
import app.request2.CacheEntry;
import app.request2.Converter;

public abstract class BaseLoader<T> implements Converter<JsonParser, T> {


    @Override
    public T convert(JsonParser parser, CacheEntry request) throws ClientException, NetworkStateException, AuthException, ParseException2 {
        T result = null;
        try {
            result = parseValue(parser, request);
        } catch (Exception e) {
            // parseValue may throw ApiException without declaring it
            if (!(e instanceof ApiException)) {
                // Anything that is not an ApiException is rethrown unchanged. Any ApiException
                // type other than NOT_CHANGED_ERROR becomes a NetworkStateException with code 8
                // and the original as its cause.
                throw e;
            }
            ApiException apiException = (ApiException) e;
            if (apiException.type != ApiException.ErrorType.NOT_CHANGED_ERROR) {
                throw new NetworkStateException(8, apiException.getMessage(), apiException);
            }
        }
        // Reached after a successful parse and after a NOT_CHANGED response, but not when an
        // exception leaves the method.
        onParsed(request);
        // A null result, whether it comes from NOT_CHANGED or from parseValue itself, is replaced
        // by a cache read with age 0.
        return result == null
                ? loadFromCache(request, 0)
                : result;
    }

    public abstract void onParsed(CacheEntry request);

    //// Caching Strategy ////
    @Override
    public final T loadFromCache(CacheEntry key, long age) throws ClientException, AuthException {
        // Unwraps key.data so subclasses receive the raw key object.
        return loadFromCache(key.data, age);
    }

    public abstract T loadFromCache(Object key, long age) throws ClientException, AuthException;

    public abstract T parseValue(JsonParser parser, CacheEntry request) throws ParseException2;
}
