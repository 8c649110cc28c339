/*
 * Maps any non-null String to true. FavouritePlaylistRepository applies it at the end of the
 * removal chain. A null input throws a NullPointerException.
 */
package app.library;

public final class PlaylistIdToTrue<T, R> implements io.reactivex.functions.Function<T, R> {
    public static final PlaylistIdToTrue instance = new PlaylistIdToTrue();

    @Override // io.reactivex.functions.Function
    public Object apply(Object obj) {
        String value = (String) obj;
        if (value != null) {
            return true;
        }
        kotlin.jvm.internal.Intrinsics.throwJavaNpe("it");
        throw null;
    }
}
