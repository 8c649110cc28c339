package app.library;

import androidx.annotation.NonNull;
import app.data.model.DiscographyCursor;
import io.reactivex.Observable;
import io.reactivex.functions.Function;

public final class ArtistDiscographyMapper<T, R> implements Function<DiscographyCursor, Observable> {
    public static final ArtistDiscographyMapper INSTANCE = new ArtistDiscographyMapper();

    @Override
    @NonNull
    public final Observable apply(@NonNull DiscographyCursor discographyCursor) {
        // Null on success, the thrown error otherwise; the finally call gets the cursor and this
        // cause, and the error is still rethrown.
        Throwable closeCause = null;
        try {
            Observable albums = Observable.just(discographyCursor.toList());
            return albums;
        } catch (Throwable throwable) {
            closeCause = throwable;
            throw throwable;
        } finally {
            kotlin.io.CloseableKt.closeFinally(discographyCursor, closeCause);
        }
    }
}
