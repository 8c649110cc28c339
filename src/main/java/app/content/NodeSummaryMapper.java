package app.content;

import app.content.view.model.AContentData;
import app.content.model.ItemMapper;
import app.data.model.Artist;

public final class NodeSummaryMapper<T, R> implements f.a.d.f_2<Artist, AContentData> {

    public static final NodeSummaryMapper INSTANCE = new NodeSummaryMapper();

    @Override
    public AContentData apply(Artist it) {
        // A null artist never reaches the mapping: at the latest, throw null raises
        // NullPointerException.
        if (it == null) {
            h.c.b.i_2.a("it");
            throw null;
        }

        return ItemMapper.toArtistItem(it);
    }
}
