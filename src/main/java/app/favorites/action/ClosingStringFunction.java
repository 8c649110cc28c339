/*
 * RxJava Function that closes the AlbumForUserCursor it receives and returns the fixed string
 * given at construction, without reading anything from the cursor. Any input that is not that
 * cursor type fails the cast.
 */
package app.favorites.action;

import app.data.model.AlbumForUserCursor;

import io.reactivex.functions.Function;

/**
 * Closes the given cursor and returns the stored String.
 */
public class ClosingStringFunction implements Function {
    public final String value;

    /**
     * Constructor
     */
    public ClosingStringFunction(final AlbumFavoritesUseCase albumFavoritesUseCase,
            final String value) {
        this.value = value;
    }

    @Override
    public Object apply(final Object cursor) {
        ((AlbumForUserCursor) cursor).close();
        return this.value;
    }
}
