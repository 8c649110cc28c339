/*
 * Mapping function that ignores the contents of the album cursor adapter and maps any non-null one
 * to true; a null input throws a NullPointerException.
 */
package app.library;

import app.data.model.AlbumCursorAdapter;

public final class CursorToTrue<T, R> implements io.reactivex.functions.Function<T, R> {
    public static final CursorToTrue instance = new CursorToTrue();

    @Override // io.reactivex.functions.Function
    public Object apply(Object obj) {
        AlbumCursorAdapter albumCursorAdapter = (AlbumCursorAdapter) obj;
        if (albumCursorAdapter != null) {
            return true;
        }
        kotlin.jvm.internal.Intrinsics.throwJavaNpe("it");
        throw null;
    }
}
