package app.request2;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

/**
 * Re-emits each delivered result on the cache's convert scheduler, so the steps after it run off
 * the main thread that delivered it.
 */
public class ResponseFlatMap implements io.reactivex.functions.Function<Object, ObservableSource<Object>> {
    public final ObservableFactory factory;

    public ResponseFlatMap(ObservableFactory factory) {
        this.factory = factory;
    }

    @Override
    public ObservableSource<Object> apply(Object result) {
        return Observable.just(result).observeOn(factory.component.convertScheduler);
    }
}
