package app.rx2;

import f.a.e_2;

/**
 * Forwards each subscriber to the wrapped source
 */
public class ObservableAdapter<T> extends e_2<T> {
    public final k.b.a_2<T> source;

    public ObservableAdapter(k.b.a_2<T> source) {
        this.source = source;
    }

    /**
     * Each observer goes to source with nothing applied in between.
     */
    @Override
    public void b(k.b.b_2<? super T> observer) {
        ((e_2) source).a(observer);
    }
}
