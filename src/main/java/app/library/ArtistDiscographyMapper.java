/*
 * Converts a discography cursor into a one-item Observable of its albums;
 * ArtistRepository.loadDiscography applies it in a flatMap.
 */
package app.library;

import androidx.annotation.NonNull;
import app.data.model.AlbumCursorList;
import io.reactivex.Observable;
import io.reactivex.functions.Function;

public final class ArtistDiscographyMapper<T, R> implements Function<AlbumCursorList, Observable> {
    public static final ArtistDiscographyMapper INSTANCE = new ArtistDiscographyMapper();

    @Override
    @NonNull
    public final Observable apply(@NonNull AlbumCursorList discographyCursor) {
        Throwable closeCause = null;
        // toList runs eagerly inside try, before closeFinally closes the cursor. If toList throws,
        // that error is rethrown and any close failure is attached to it as suppressed.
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
