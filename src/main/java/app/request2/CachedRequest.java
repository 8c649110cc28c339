/*
 * Carries one request through the load pipeline: the request, its converter, the cache entry and
 * response, the raw and transformed results, the trace, and an error collector. RequestState holds
 * the outcome, the cache status and two nullable flags, and the CacheRule predicates read these to
 * decide whether a step runs. Tasks mutate these fields in turn. RequestTask appends failures to
 * error and clears the results, and recycle closes whatever response and results remain.
 */
package app.request2;

import app.network.exceptions.CompositeException;
import data.cursor.AutoCleaner;

public class CachedRequest<T> implements Comparable {
    public Converter<CacheResponse, T> fetcher;
    public SpongeRequest<T> request;

    /**
     * Collects every NetworkException caught in RequestTask.run; it is created once and never
     * replaced.
     */
    public final CompositeException error;
    public CachedRequest<T>.RequestState state;
    public CacheEntry cacheEntry;
    public CacheResponse cacheResponse;
    public Object transformed;
    public LoadSource delivery;
    public T result;

    /**
     * StickyCallbackTask sets this only after a callback returns normally, and it recycles the
     * request when this stays false.
     */
    public boolean delivered = false;
    public int errorCode;

    public CachedRequest(SpongeRequest<T> request, Converter<CacheResponse, T> fetcher, LoadStrategy strategy,
                         CacheEntry entry, LoadSource delivery) {
        this.fetcher = fetcher;
        this.request = request;
        this.state = new RequestState(strategy);
        this.cacheEntry = entry;
        this.delivery = delivery;

        String key = request.getKey();
        this.error = new CompositeException();
    }

    public void setTransformed(Object transformed) {
        this.transformed = transformed;
    }

    public T getResult() {
        return result;
    }

    @Override
    public int compareTo(Object another) {
        CachedRequest<T> o = (CachedRequest<T>) another;
        // A null argument returns 1; otherwise the order follows the wrapped requests' priority
        // comparison.
        return o == null ? 1 : request.compareTo(o.request);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("CachedRequest{");
        sb.append("mRequest=").append(request.getEndpoint());
        sb.append('}');
        return sb.toString();
    }

    public void recycle() {
        AutoCleaner.closeAll(cacheResponse, result, transformed);
    }

    /**
     * Collection of flags which are used by {@link CacheRule}.
     */
    class RequestState {
        public Outcome outcome = Outcome.UNKNOWN;
        public CacheStatus status = CacheStatus.UNKNOWN;
        public LoadStrategy strategy;
        /**
         * A null value means unset; ResultFalsePredicate matches only an explicit false, so null
         * does not trigger it.
         */
        public Boolean validated;
        public Boolean expired;

        public RequestState(LoadStrategy strategy) {
            this.strategy = strategy;
        }

        public Stage getStage() {
            return strategy.steps.type;
        }

        public void setExpired(boolean expired) {
            this.expired = expired;
        }

        public void setValidated(boolean validated) {
            this.validated = validated;
        }
    }

    public enum CacheStatus {
        UNKNOWN,
        FOUND,
        NOT_FOUND,
        EXPIRED,
        FOUND_INCOMPLETE
    }

    public enum Outcome {
        UNKNOWN,
        SUCCESS,
        ERROR,
        TIMEOUT
    }
}
