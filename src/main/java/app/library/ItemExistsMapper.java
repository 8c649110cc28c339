/*
 * Maps any AlbumCursorAdapter to true without reading or closing it, so a stream that emits one
 * reports only that it emitted.
 */
package app.library;

import androidx.annotation.NonNull;
import app.data.model.AlbumCursorAdapter;
import io.reactivex.functions.Function;

public final class ItemExistsMapper<T, R> implements Function<AlbumCursorAdapter, Boolean> {
    public static final ItemExistsMapper INSTANCE = new ItemExistsMapper();

    @Override
    @NonNull
    public final Boolean apply(@NonNull AlbumCursorAdapter albumCursorAdapter) {
        return true;
    }
}
