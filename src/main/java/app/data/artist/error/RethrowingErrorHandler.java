package app.data.artist.error;

import app.api.error.ApiException;
import app.cache.loader.Converter;

/**
 * This handler never recovers: every error is passed on unchanged.
 */
public class RethrowingErrorHandler<T> implements Converter<T> {

    @Override
    public T handleError(final ApiException e) throws ApiException {
        throw e;
    }
}
