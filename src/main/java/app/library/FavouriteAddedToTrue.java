/*
 * Maps any non-null String to true, which turns the add-to-favourites result in
 * FavouritePlaylistRepository into true; a null input throws a NullPointerException.
 */
package app.library;

public final class FavouriteAddedToTrue<T, R> implements io.reactivex.functions.Function<T, R> {
    public static final FavouriteAddedToTrue instance = new FavouriteAddedToTrue();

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
