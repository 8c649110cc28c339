/*
 * Turns an artist cursor into a new list ordered by TitleComparator and closes the cursor whether
 * or not the conversion succeeds; ArtistRepository.loadArtistTracks uses it.
 */
package app.library;

import androidx.annotation.NonNull;
import app.data.model.CursorList3;
import io.reactivex.functions.Function;

import java.util.List;

public final class SortedTitleListMapper<T, R> implements Function<CursorList3, List> {
    public static final SortedTitleListMapper INSTANCE = new SortedTitleListMapper();

    @Override
    @NonNull
    public final List apply(@NonNull CursorList3 artistCursor) {
        Throwable closeCause = null;
        try {
            List asList = artistCursor.toList();
            // sortedWith returns a new list and sorts stably, so artists with equal upper-cased
            // names keep their cursor order.
            return kotlin.collections.CollectionsKt.sortedWith(asList, new TitleComparator());
        } catch (Throwable throwable) {
            closeCause = throwable;
            throw throwable;
        } finally {
            kotlin.io.CloseableKt.closeFinally(artistCursor, closeCause);
        }
    }
}
