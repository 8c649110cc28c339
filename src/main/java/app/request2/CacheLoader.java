/*
 * Task that loads a request's data from the cache through a CachedFetcher and writes the outcome
 * onto the CachedRequest wrapper: a cache status, an error code through RequestErrors, and the
 * data as both result and transformed value. Each of the four failure handlers sets a status and
 * rethrows.
 */
package app.request2;

import app.cache.loader.CachedFetcher;
import app.util2.StringUtils;
import app.network.exceptions.AuthException;
import app.network.exceptions.ClientException;
import app.network.exceptions.IncompleteCacheException;
import app.network.exceptions.NetworkException;
import lombok.SneakyThrows;

public class CacheLoader<T> extends RequestTask<T> {
    public static final String TAG = "B";
    public T data = null;
    public CachedFetcher source;
    public final int flags;

    public CacheLoader(CachedFetcher source, RequestDispatcher requestDispatcher,
                CachedRequest<T> wrapper, int flags) {
        super(requestDispatcher, wrapper);
        this.source = source;
        this.flags = flags;
    }

    @Override
    public void onCancel() {
        StringUtils.closeAny(this.data);
    }

    @Override
    @SneakyThrows
    public void execute() {
        CachedRequest<T> w = this.request;
        SpongeRequest<T> req = w.request;
        CacheEntry entry = w.cacheEntry;
        // Bit 0 lets the fetcher accept partial cache data and bit 1 lets incomplete Countable
        // data pass; flags 3 sets both, flags 2 only the second.
        boolean hasPartialCache = (this.flags & 1) != 0;
        boolean canBeIncomplete = (this.flags & 2) != 0;
        String key = entry.key;

        try {
            req.onCancelled();
            RequestLog.debug(TAG, "Loading cache data for %s...", key);
            this.data = this.source.fetch(w.fetcher, entry, hasPartialCache);
            w.transformed = w.result = this.data;
            RequestLog.debug(TAG, "Found cache data for %s", key);
            if (!canBeIncomplete && this.data instanceof Countable) {
                // Incomplete means fewer items than maxAge + minAge while more exist in total:
                // maxAge 20, minAge 0, count 10, total 50 gives 20 > 10 and 50 > 10, so the data
                // is closed and the exception thrown.
                int dataSize = req.maxAge + req.minAge;
                Countable counted = (Countable) this.data;
                if (dataSize > counted.getCount() && counted.getTotal() > counted.getCount()) {
                    StringUtils.closeAny(this.data);
                    // Thrown inside the try, so the handler below sets code 5 and
                    // FOUND_INCOMPLETE.
                    throw new IncompleteCacheException(req, counted.getCount(), counted.getTotal());
                }
            }

            w.state.status = CachedRequest.CacheStatus.FOUND;
        } catch (AuthException exc) {
            RequestLog.debug(TAG, "Cache data null for %s", key);
            RequestErrors.setCode(w, 6);
            w.state.status = CachedRequest.CacheStatus.NOT_FOUND;
            throw exc;
        } catch (ClientException exc) {
            RequestLog.debug(TAG, "Cache data expired for %s", key);
            RequestErrors.setCode(w, 2);
            w.state.status = CachedRequest.CacheStatus.EXPIRED;
            throw exc;
        } catch (IncompleteCacheException exc) {
            RequestLog.debug(TAG, "Cache data incomplete for %s", key);
            RequestErrors.setCode(w, 5);
            w.state.status = CachedRequest.CacheStatus.FOUND_INCOMPLETE;
            throw exc;
        } catch (Throwable t) {
            StringUtils.closeAny(this.data);
            w.state.status = CachedRequest.CacheStatus.UNKNOWN;
            NetworkException exc = NetworkException.wrap(t);
            RequestLog.error(TAG, t, "Error while loading %s", key);
            throw exc;
        }
    }
}
