/*
 * Unwraps the cursor held in a ResponseHolder into a one-item Observable of its list;
 * AlbumRepository.getAlbumSongs uses it in a flatMap.
 */
package app.library;

import androidx.annotation.NonNull;
import app.data.model.CursorList;
import app.response.ResponseHolder;
import io.reactivex.Observable;
import io.reactivex.functions.Function;

public final class ObservableResultMapper<T, R> implements Function<ResponseHolder, Observable> {
    public static final ObservableResultMapper INSTANCE = new ObservableResultMapper();

    @Override
    @NonNull
    public final Observable apply(@NonNull ResponseHolder responseHolder) {
        CursorList cursorList = responseHolder.resource;
        Throwable closeCause = null;
        try {
            // toList runs before the finally block closes the cursor. A failure there is rethrown
            // with any close error added as suppressed.
            Observable tracks = Observable.just(cursorList.toList());
            return tracks;
        } catch (Throwable throwable) {
            closeCause = throwable;
            throw throwable;
        } finally {
            kotlin.io.CloseableKt.closeFinally(cursorList, closeCause);
        }
    }
}
