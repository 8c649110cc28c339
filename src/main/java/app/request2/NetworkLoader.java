/*
 * Task that fetches a request over the network through HttpExecutor and stores the reply on the
 * CachedRequest wrapper, closing any earlier different response. It sets the wrapper's outcome to
 * SUCCESS, ERROR or TIMEOUT and an error code through RequestErrors, and each failure is rethrown
 * as a NetworkException.
 */
package app.request2;

import app.cache.loader.CachedFetcher;
import app.util2.StringUtils;
import app.network.exceptions.NetworkException;
import app.network.exceptions.NetworkStateException;
import app.time.MillisDuration;
import java.net.SocketTimeoutException;
import lombok.SneakyThrows;

public class NetworkLoader<T> extends RequestTask<T> {

    public static final String TAG = "C";
    public HttpExecutor network;
    public CachedFetcher source;

    public NetworkLoader(RequestDispatcher requestDispatcher, HttpExecutor client,
                  CachedFetcher source, CachedRequest<T> wrapper) {
        super(requestDispatcher, wrapper);
        this.network = client;
        this.source = source;
    }

    @Override
    public void onCancel() {
        // Closes the response stored on the wrapper, which execute sets only on success.
        StringUtils.closeAny(this.request.cacheResponse);
    }

    @Override
    @SneakyThrows
    public void execute() {
        CachedRequest<T> w = this.request;
        // A network policy that rules the network out (offline, or not the wanted connection type)
        // fails this step at once. The error code becomes 1, the outcome ERROR, and the exception
        // is built from the policy's state code.
        int flag = this.runner.resolveNetworkPolicy(w);
        if (flag != 0) {
            RequestErrors.setCode(w, 1);
            w.state.outcome = CachedRequest.Outcome.ERROR;
            throw NetworkStateException.forStateCode(flag);
        } else {
            CacheEntry cacheEntry = w.cacheEntry;
            SpongeRequest request = w.request;
            CacheResponse cacheResponse1 = null;

            try {
                request.prepare(this.source, cacheEntry);
                cacheResponse1 = this.network.execute(request, w.delivery);
                CacheResponse previous = w.cacheResponse;
                // The earlier response is closed only when it is a different object, so a response
                // that is returned again stays open.
                if (previous != null && previous != cacheResponse1) {
                    StringUtils.closeAny(previous);
                }

                if (cacheResponse1 != null) {
                    // The reply must be a StreamCacheResponse for this cast; a soft TTL it carries
                    // overrides the entry's, so 60000 ms becomes softTtl 60000.
                    MillisDuration millisDuration = (MillisDuration) ((StreamCacheResponse) cacheResponse1).softTtl;
                    if (millisDuration != null) {
                        cacheEntry.softTtl = millisDuration.millis;
                    }
                }

                w.cacheResponse = cacheResponse1;
                w.state.outcome = CachedRequest.Outcome.SUCCESS;
            } catch (Throwable t) {
                // ERROR is set first and replaced by TIMEOUT only when the cause is a
                // SocketTimeoutException; the code stays 4 unless the exception reports offline,
                // which gives 1, as the policy failure above does.
                w.state.outcome = CachedRequest.Outcome.ERROR;
                StringUtils.closeAny(cacheResponse1);
                NetworkException exc = NetworkException.wrap(t);
                int er = 4;
                if (exc instanceof NetworkStateException) {
                    NetworkStateException x = (NetworkStateException) exc;
                    if (x.getCause() instanceof SocketTimeoutException) {
                        w.state.outcome = CachedRequest.Outcome.TIMEOUT;
                    }

                    if (x.isOffline()) {
                        er = 1;
                    }

                    RequestLog.debug(TAG, exc, "Network issue: %s", x.isOffline() ? "No network / timeout" : "");
                } else {
                    RequestLog.error(TAG, exc, "Network Issue");
                }

                RequestErrors.setCode(w, er);
                throw exc;
            }
        }
    }
}
