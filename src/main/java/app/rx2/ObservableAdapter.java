/*
 * Presents a Reactive Streams Publisher as an RxJava Flowable by handing each subscriber to it.
 */
package app.rx2;

import io.reactivex.Flowable;

/**
 * Forwards each subscriber to the wrapped source
 */
public class ObservableAdapter<T> extends Flowable<T> {
    /**
     * Must be a Flowable at runtime, because subscribeActual casts it; any other Publisher raises
     * ClassCastException on subscribe.
     */
    public final org.reactivestreams.Publisher<T> source;

    public ObservableAdapter(org.reactivestreams.Publisher<T> source) {
        this.source = source;
    }

    @Override
    public void subscribeActual(org.reactivestreams.Subscriber<? super T> observer) {
        ((Flowable) source).subscribe(observer);
    }
}
