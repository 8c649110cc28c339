package app.library;

import androidx.annotation.NonNull;
import app.data.model.DiscographyCursor;
import f.a.j_2;
import io.reactivex.functions.Function;

public final class ArtistDiscographyMapper<T, R> implements Function<DiscographyCursor, j_2> {
    public static final ArtistDiscographyMapper INSTANCE = new ArtistDiscographyMapper();

    @Override
    @NonNull
    public final j_2 apply(@NonNull DiscographyCursor discographyCursor) {
        // Null on success, the thrown error otherwise; the finally call gets the cursor and this
        // cause, and the error is still rethrown.
        Throwable closeCause = null;
        try {
            j_2 albums = j_2.b(discographyCursor.toList());
            return albums;
        } catch (Throwable throwable) {
            closeCause = throwable;
            throw throwable;
        } finally {
            f.a.h.a_2.a(discographyCursor, closeCause);
        }
    }
}
