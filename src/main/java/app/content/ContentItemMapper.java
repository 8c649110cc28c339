package app.content;

import app.content.view.model.AContentData;
import app.content.model.ItemMapper;
import app.data.model.Album;

/**
 * Keeps no state, so the one INSTANCE serves every caller.
 */
public final class ContentItemMapper<T, R> implements f.a.d.f_2<Album, AContentData> {

    public static final ContentItemMapper INSTANCE = new ContentItemMapper();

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
