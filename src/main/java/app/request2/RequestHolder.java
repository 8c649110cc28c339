/*
 * Bundles a request with its transformer and two result receivers: a ResultTarget held only
 * weakly, so the holder does not keep it alive, and a ResultCallback held strongly.
 */
package app.request2;

import java.lang.ref.WeakReference;

public class RequestHolder<T, V> {
    public SpongeRequest<T> request;
    public WeakReference<ResultTarget<V>> callbackRef;
    public ResultCallback<V> callback;
    public Transformer<T, V> transformer;

    public RequestHolder(SpongeRequest<T> request, Transformer<T, V> transformer, ResultTarget<V> callbackRef, ResultCallback<V> callback) {
        this.request = request;
        this.callbackRef = new WeakReference<>(callbackRef);
        this.callback = callback;
        this.transformer = transformer;
    }
}
