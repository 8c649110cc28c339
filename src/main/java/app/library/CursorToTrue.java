package app.library;

import app.data.model.AlbumCursorAdapter;

/**
 * Stateless mapper with one shared instance.
 */
public final class CursorToTrue<T, R> implements f.a.d.f_2<T, R> {
    public static final CursorToTrue instance = new CursorToTrue();

    @Override // f.a.d.f_2
    public Object apply(Object obj) {
        // Any non-null adapter maps to true. Its content is ignored.
        AlbumCursorAdapter albumCursorAdapter = (AlbumCursorAdapter) obj;
        if (albumCursorAdapter != null) {
            return true;
        }
        h.c.b.i_2.a("it");
        throw null;
    }
}
