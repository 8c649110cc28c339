package app.database.core;

import app.rx2.ObservableAdapter;

/**
 * Wraps each incoming value in an ObservableAdapter; the database argument is not kept.
 */
public class ObservableMapper implements f.a.d.f_2 {
    public ObservableMapper(AppDatabase database) {

    }

    @Override
    public Object apply(Object o) {
        f.a.e_2 rows = (f.a.e_2) o;
        return new ObservableAdapter<>(rows);
    }
}
