/*
 * Runs a request's converter over a cache response and logs the start and the success under the
 * entry key. The response is closed whether conversion returns or throws.
 */
package app.cache.loader;

import app.database.core.AppDatabase;
import app.logging.Logger;
import app.network.exceptions.AuthException;
import app.network.exceptions.ClientException;
import app.network.exceptions.NetworkStateException;
import app.network.exceptions.ParseException2;
import app.request.BaseRequest;
import app.request2.CacheEntry;
import app.request2.CacheResponse;
import app.request2.ConverterHolder;
import app.request2.LoadSource;
import app.request2.SpongeRequest;
import app.util2.StringUtils;

/**
 * This class translates the given request into a proper response for a caller.
 */
public class PersistExecutor implements ConverterHolder {

    /**
     * Tag used for both debug lines.
     */
    public static final String TAG = "k";
    public Logger logger;

    public <T> T convert(SpongeRequest<T> request, CacheResponse response, CacheEntry entry, LoadSource source)
            throws ClientException, NetworkStateException, AuthException, ParseException2 {
        try {
            logger.debug(TAG, "Starting persisting %s...", entry.key);
            // The request must be a BaseRequest; its converter field does the actual conversion.
            BaseRequest<T> base = (BaseRequest<T>) request;
            T value = (T) base.converter.convert(response, entry);
            // Only reached on success; a failure propagates without this line being logged.
            logger.debug(TAG, "Persisting succeeded for %s", entry.key);
            return value;
        } finally {
            // Closing here means the converter cannot keep reading the response stream after it
            // returns.
            StringUtils.closeAny(response);
        }
    }

    public PersistExecutor(AppDatabase database, Logger logger) {
        this.logger = logger;
    }
}
