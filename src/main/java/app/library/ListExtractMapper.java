package app.library;

import androidx.annotation.NonNull;
import app.data.model.AudioBookCursor;
import io.reactivex.functions.Function;

import java.util.List;

public final class ListExtractMapper<T, R> implements Function<AudioBookCursor, List> {
    public static final ListExtractMapper INSTANCE = new ListExtractMapper();

    @Override
    @NonNull
    public final List apply(@NonNull AudioBookCursor audioBookCursor) {
        // Null on success, the thrown error otherwise; the finally call gets the cursor and this
        // cause, and the error is still rethrown.
        Throwable closeCause = null;
        try {
            List asList = audioBookCursor.toList();
            return asList;
        } catch (Throwable throwable) {
            closeCause = throwable;
            throw throwable;
        } finally {
            kotlin.io.CloseableKt.closeFinally(audioBookCursor, closeCause);
        }
    }
}
