/*
 * Runs the convert stage for one request. It takes the cached response and entry held by the
 * CachedRequest, stamps the entry with the response's server timestamp, and passes both through
 * the dispatcher's converter. On success the state is marked validated and the converted value is
 * stored as both the result and the transformed value. On any failure the state is marked not
 * validated, the request is recycled and the error is rethrown as a NetworkException. The response
 * is closed on both paths.
 */
package app.request2;

import app.cache.loader.PersistExecutor;
import app.network.exceptions.NetworkException;
import app.util2.StringUtils;

public class ConvertTask<T> extends RequestTask<T> {

    /**
     * Typed as ConverterHolder, but execute casts it to PersistExecutor, so whatever is passed in
     * must be one.
     */
    public ConverterHolder converter;

    public ConvertTask(RequestDispatcher dispatcher, ConverterHolder converter, CachedRequest<T> request) {
        super(dispatcher, request);
        this.converter = converter;
    }

    @Override
    public void onCancel() {
        request.recycle();
    }

    @Override
    public void execute() throws NetworkException {
        CacheEntry cacheEntry = request.cacheEntry;
        CacheResponse cacheResponse = request.cacheResponse;
        SpongeRequest<T> spongeRequest = request.request;

        // This check comes before the cast and before the try, so a null response throws without
        // touching the entry or entering the finally block.
        if (cacheResponse == null) {
            throw new NetworkException("Response null, cannot convert");
        }
        // The entry is stamped with the server time before converting, and the response must be a
        // StreamCacheResponse.
        cacheEntry.setReceivedAt(((StreamCacheResponse) cacheResponse).serverTimestamp);
        try {
            PersistExecutor executor = (PersistExecutor) this.converter;
            T result = (T) executor.convert(spongeRequest, cacheResponse, cacheEntry, request.delivery);
            RequestLog.debug("ConvertTask", "convert task succeeded for request %s", spongeRequest.getKey());
            request.state.setValidated(true);
            request.result = result;
            request.transformed = (T) result;
        } catch (Throwable throwable) {
            request.state.setValidated(false);
            RequestLog.debug("ConvertTask", throwable, "Convert task failed for request %s", spongeRequest.getKey());
            request.recycle();
            throw NetworkException.wrap(throwable);
        } finally {
            // Runs after both success and failure, so the response is closed even when the
            // converter throws.
            StringUtils.closeAny(cacheResponse);
        }
    }
}
