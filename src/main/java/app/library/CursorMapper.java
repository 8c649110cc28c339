package app.library;

import app.data.model.AlbumCursorAdapter;
import app.data.model.CursorList;

/**
 * Stateless mapper: turns a cursor into the result of j_2.b over its rows, and always closes the
 * cursor, whether the mapping succeeds or fails.
 */
public final class CursorMapper<T, R> implements f.a.d.f_2 {
    public static final CursorMapper instance = new CursorMapper();

    @Override // f.a.d.f_2
    public Object apply(Object o) {
        // The input must be an AlbumCursorAdapter. Any other type fails on the cast, before the
        // null check runs.
        CursorList cursorList = (AlbumCursorAdapter) o;
        if (cursorList == null) {
            h.c.b.i_2.a("cursor");
            throw null;
        }
        // The cursor is closed afterwards, passing on the failure if the mapping threw.
        Throwable error = null;
        f.a.j_2 observable;
        try {
            try {
                observable = f.a.j_2.b(cursorList.toList());
            } catch (Throwable t) {
                error = t;
                throw t;
            }
        } catch (Throwable t) {
            // The failure from toList is passed along so that closing can take it into account.
            f.a.h.a_2.a(cursorList, error);
            throw t;
        }
        f.a.h.a_2.a(cursorList, null);
        return observable;
    }
}
