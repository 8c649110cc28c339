/*
 * Maps a Playlist into a ContentItem with ItemMapper.toPlaylistItem, the same call TrackMapper
 * makes. INSTANCE holds no state, and a null playlist throws.
 */
package app.content;

import app.content.model.ContentItem;
import app.content.model.ItemMapper;
import app.data.model.Playlist;

public final class TrackSummaryMapper<T, R> implements io.reactivex.functions.Function<Playlist, ContentItem> {

    public static final TrackSummaryMapper INSTANCE = new TrackSummaryMapper();

    @Override
    public ContentItem apply(Playlist it) {
        if (it == null) {
            kotlin.jvm.internal.Intrinsics.throwJavaNpe("it");
            throw null;
        }

        return ItemMapper.toPlaylistItem(it);
    }

}
