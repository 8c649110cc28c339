/*
 * Maps an ApiException to a value of type T, or throws an ApiException.
 */
package app.cache.loader;

import app.api.error.ApiException;

public interface ErrorConverter<T> {
    T convert(ApiException error) throws ApiException;
}
