package app.content;

import app.content.view.model.AContentData;
import app.content.model.ItemMapper;
import app.data.model.Album;

public final class ContentSummaryMapper<T, R> implements io.reactivex.functions.Function<Album, AContentData> {

    public static final ContentSummaryMapper INSTANCE = new ContentSummaryMapper();

    @Override
    public AContentData apply(Album it) {
        // A null album never reaches the mapping: at the latest, throw null raises
        // NullPointerException.
        if (it == null) {
            kotlin.jvm.internal.Intrinsics.throwJavaNpe("it");
            throw null;
        }

        return ItemMapper.toAlbumItem(it);
    }

}
