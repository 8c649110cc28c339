package app.library;

import androidx.annotation.NonNull;
import app.data.model.CursorList;
import app.response.ResponseHolder;
import f.a.j_2;
import io.reactivex.functions.Function;

public final class ObservableResultMapper<T, R> implements Function<ResponseHolder, j_2> {
    public static final ObservableResultMapper INSTANCE = new ObservableResultMapper();

    @Override
    @NonNull
    public final j_2 apply(@NonNull ResponseHolder responseHolder) {
        CursorList cursorList = responseHolder.resource;
        // Null on success, the thrown error otherwise; the finally call always gets the cursor and
        // this cause, and the error is still rethrown.
        Throwable closeCause = null;
        try {
            j_2 tracks = j_2.b(cursorList.toList());
            return tracks;
        } catch (Throwable throwable) {
            closeCause = throwable;
            throw throwable;
        } finally {
            f.a.h.a_2.a(cursorList, closeCause);
        }
    }
}
