/*
 * RxJava function that takes a Flowable and returns it wrapped in an ObservableAdapter; the
 * database argument is not kept.
 */
package app.database.core;

import app.rx2.ObservableAdapter;

public class ObservableMapper implements io.reactivex.functions.Function {
    public ObservableMapper(AppDatabase database) {

    }

    @Override
    public Object apply(Object o) {
        io.reactivex.Flowable rows = (io.reactivex.Flowable) o;
        return new ObservableAdapter<>(rows);
    }
}
