/*
 * Used by getContentData to turn a fetched Playlist into a ContentItem via
 * ItemMapper.toPlaylistItem. INSTANCE is stateless and shared, and a null input throws.
 */
package app.content;

import app.content.model.ContentItem;
import app.content.model.ItemMapper;
import app.data.model.Playlist;

public final class TrackMapper<T, R> implements io.reactivex.functions.Function<Playlist, ContentItem> {

    public static final TrackMapper INSTANCE = new TrackMapper();

    @Override
    public ContentItem apply(Playlist it) {
        if (it == null) {
            kotlin.jvm.internal.Intrinsics.throwJavaNpe("it");
            throw null;
        }

        return ItemMapper.toPlaylistItem(it);
    }

}
