/*
 * Lets a stream go where a count and total are also needed. Subscribers go straight to source,
 * while getCount and getTotal read countSource at the moment they are called. The two are
 * independent, so the counts show whatever countSource holds when asked.
 */
package app.rx2;

import app.request2.Countable;

import io.reactivex.Observable;
import io.reactivex.Observer;

/**
 * Observable that subscribes to its source and exposes the counts of another {@link Countable}
 */
public class CountingObservable<T> extends Observable<T> implements Countable {
    public Observable<T> source;
    public final Countable countSource;

    public CountingObservable(Observable<T> source, Countable countSource) {
        this.source = source;
        this.countSource = countSource;
    }

    @Override
    public void subscribeActual(Observer<? super T> observer) {
        // Each subscriber gets its own subscription to source, and nothing is cached here.
        source.subscribe(observer);
    }

    @Override
    public int getCount() {
        return countSource.getCount();
    }

    @Override
    public int getTotal() {
        return countSource.getTotal();
    }
}
