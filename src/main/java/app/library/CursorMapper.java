/*
 * Maps an album cursor adapter to an Observable that emits all of its rows as one list, and closes
 * the cursor whether or not the conversion succeeds.
 */
package app.library;

import app.data.model.AlbumCursorAdapter;
import app.data.model.CursorList;

public final class CursorMapper<T, R> implements io.reactivex.functions.Function {
    public static final CursorMapper instance = new CursorMapper();

    @Override // io.reactivex.functions.Function
    public Object apply(Object o) {
        CursorList cursorList = (AlbumCursorAdapter) o;
        // A null cursor throws a NullPointerException before anything is read or closed.
        if (cursorList == null) {
            kotlin.jvm.internal.Intrinsics.throwJavaNpe("cursor");
            throw null;
        }
        // The cursor is closed afterwards, passing on the failure if the mapping threw.
        Throwable error = null;
        io.reactivex.Observable observable;
        try {
            try {
                observable = io.reactivex.Observable.just(cursorList.toList());
            } catch (Throwable t) {
                error = t;
                throw t;
            }
        } catch (Throwable t) {
            // closeFinally attaches any exception thrown while closing to the original error as a
            // suppressed exception, so the failure from the mapping is the one that propagates.
            kotlin.io.CloseableKt.closeFinally(cursorList, error);
            throw t;
        }
        // On success the cursor is closed with no cause before the Observable holding the list is
        // returned.
        kotlin.io.CloseableKt.closeFinally(cursorList, null);
        return observable;
    }
}
