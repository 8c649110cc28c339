package app.content;

import app.content.view.model.AContentData;
import app.content.model.ItemMapper;
import app.data.model.Album;

public final class ContentSummaryMapper<T, R> implements f.a.d.f_2<Album, AContentData> {

    public static final ContentSummaryMapper INSTANCE = new ContentSummaryMapper();

    @Override
    public AContentData apply(Album it) {
        // A null album never reaches the mapping: at the latest, throw null raises
        // NullPointerException.
        if (it == null) {
            h.c.b.i_2.a("it");
            throw null;
        }

        return ItemMapper.toAlbumItem(it);
    }

}
