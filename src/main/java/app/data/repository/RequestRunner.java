package app.data.repository;

import app.request2.SpongeCache;
import app.request2.SpongeRequest;
import app.rx.CastFunction;

import f.a.j_2;

/**
 * Sends every request through the single SpongeCache given at construction.
 */
public class RequestRunner {

    public final SpongeCache client;

    public RequestRunner(SpongeCache client) {
        this.client = client;
    }

    public <T> j_2<T> execute(SpongeRequest<T> request) {
        return client.<T>load(request);
    }

    /**
     * Takes a request whose result is itself a j_2 and passes a CastFunction to d to get a j_2<T>
     * back.
     */
    public <T> j_2<T> executeFlat(SpongeRequest<j_2<T>> sourceRequest) {
        j_2<j_2<T>> fetch = client.load(sourceRequest);
        return fetch.d(new CastFunction<>());
    }
}
