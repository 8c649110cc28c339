/*
 * Turns an AlbumCursorAdapter into a plain list and closes the adapter afterwards, on success and
 * on failure alike.
 */
package app.library;

import androidx.annotation.NonNull;
import app.data.model.AlbumCursorAdapter;
import io.reactivex.functions.Function;

import java.util.List;

public final class BulkListMapper<T, R> implements Function<AlbumCursorAdapter, List> {
    public static final BulkListMapper INSTANCE = new BulkListMapper();

    @Override
    @NonNull
    public final List apply(@NonNull AlbumCursorAdapter albumCursorAdapter) {
        Throwable closeCause = null;
        // If toList throws, the error is kept as closeCause, so closeFinally attaches any close
        // failure to it as suppressed instead of replacing it.
        try {
            List asList = albumCursorAdapter.toList();
            return asList;
        } catch (Throwable throwable) {
            closeCause = throwable;
            throw throwable;
        } finally {
            kotlin.io.CloseableKt.closeFinally(albumCursorAdapter, closeCause);
        }
    }
}
