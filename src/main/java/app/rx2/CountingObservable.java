package app.rx2;

import app.request2.Countable;

import f.a.j_2;
import f.a.o;

/**
 * Observable that subscribes to its source and exposes the counts of another {@link Countable}
 */
public class CountingObservable<T> extends j_2<T> implements Countable {
    public j_2<T> source;
    public final Countable countSource;

    public CountingObservable(j_2<T> source, Countable countSource) {
        this.source = source;
        this.countSource = countSource;
    }

    /**
     * Passes the observer on to source unchanged; nothing is counted here.
     */
    @Override
    public void b(o<? super T> observer) {
        source.a(observer);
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
