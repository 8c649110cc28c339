package app.content;

import app.content.view.model.AContentData;
import app.content.model.ItemMapper;
import app.data.model.Playlist;

public final class TrackSummaryMapper<T, R> implements f.a.d.f_2<Playlist, AContentData> {

    public static final TrackSummaryMapper INSTANCE = new TrackSummaryMapper();

    @Override
    public AContentData apply(Playlist it) {
        // A null playlist never reaches the mapping: at the latest, throw null raises
        // NullPointerException.
        if (it == null) {
            h.c.b.i_2.a("it");
            throw null;
        }

        return ItemMapper.toPlaylistItem(it);
    }

}
