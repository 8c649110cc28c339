/*
 * ContentRepository.getContentData maps each loaded Artist through this function, which calls
 * ItemMapper.toArtistItem. INSTANCE holds no state, and a null artist throws.
 */
package app.content;

import app.content.model.ContentItem;
import app.content.model.ItemMapper;
import app.data.model.Artist;

public final class NodeSummaryMapper<T, R> implements io.reactivex.functions.Function<Artist, ContentItem> {

    public static final NodeSummaryMapper INSTANCE = new NodeSummaryMapper();

    @Override
    public ContentItem apply(Artist it) {
        if (it == null) {
            kotlin.jvm.internal.Intrinsics.throwJavaNpe("it");
            throw null;
        }

        return ItemMapper.toArtistItem(it);
    }
}
