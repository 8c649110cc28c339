/*
 * Rethrows every ApiException unchanged, so no error is ever turned into a result.
 */
package app.data.artist.error;

import app.api.error.ApiException;
import app.cache.loader.ErrorConverter;

public class RethrowingErrorHandler<T> implements ErrorConverter<T> {

    @Override
    public T convert(final ApiException e) throws ApiException {
        throw e;
    }
}
