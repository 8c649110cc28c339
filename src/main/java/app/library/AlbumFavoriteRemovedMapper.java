/*
 * Turns the string from the remove-favourite chain in AlbumRepository.setFavorite into true
 * whatever its content; errors skip map and stay errors.
 */
package app.library;

import androidx.annotation.NonNull;
import io.reactivex.functions.Function;

public final class AlbumFavoriteRemovedMapper<T, R> implements Function<String, Boolean> {
    public static final AlbumFavoriteRemovedMapper INSTANCE = new AlbumFavoriteRemovedMapper();

    @Override
    @NonNull
    public final Boolean apply(@NonNull String result) {
        return true;
    }
}
