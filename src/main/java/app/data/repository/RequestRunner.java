package app.data.repository;

import app.request2.SpongeCache;
import app.request2.SpongeRequest;
import app.rx.CastFunction;

import io.reactivex.Observable;

/**
 * Sends every request through the single SpongeCache given at construction.
 */
public class RequestRunner {

    public final SpongeCache client;

    public RequestRunner(SpongeCache client) {
        this.client = client;
    }

    public <T> Observable<T> execute(SpongeRequest<T> request) {
        return client.<T>load(request);
    }

    /**
     * Takes a request whose result is itself a Observable and passes a CastFunction to flatMap to get a Observable<T>
     * back.
     */
    public <T> Observable<T> executeFlat(SpongeRequest<Observable<T>> sourceRequest) {
        Observable<Observable<T>> fetch = client.load(sourceRequest);
        return fetch.flatMap(new CastFunction());
    }
}
