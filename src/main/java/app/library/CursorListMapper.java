/*
 * Turns an AlbumForUserCursor into a plain list and closes the cursor afterwards, whether or not
 * the conversion succeeds.
 */
package app.library;

import androidx.annotation.NonNull;
import app.data.model.AlbumForUserCursor;
import io.reactivex.functions.Function;

import java.util.List;

public final class CursorListMapper<T, R> implements Function<AlbumForUserCursor, List> {
    public static final CursorListMapper INSTANCE = new CursorListMapper();

    @Override
    @NonNull
    public final List apply(@NonNull AlbumForUserCursor albumForUserCursor) {
        Throwable closeCause = null;
        // The list is built inside try before the finally block closes the cursor; a toList
        // failure is rethrown with any close error added as suppressed.
        try {
            List asList = albumForUserCursor.toList();
            return asList;
        } catch (Throwable throwable) {
            closeCause = throwable;
            throw throwable;
        } finally {
            kotlin.io.CloseableKt.closeFinally(albumForUserCursor, closeCause);
        }
    }
}
