package app.content;

import android.content.Context;

import app.dynamicpage.model.RecentlyPlayedList;
import app.content.view.model.AContentData;
import app.content.model.ItemMapper;

import java.util.List;

/**
 * Keeps its Context for its whole lifetime, so each instance is tied to one context.
 */
public final class ContextualLabelMapper<T, R> implements f.a.d.f_2<RecentlyPlayedList, List<? extends AContentData>> {

    public final Context context;

    @Override
    public List<? extends AContentData> apply(RecentlyPlayedList it) {
        if (it == null) {
            h.c.b.i_2.a("it");
            throw null;
        }

        // Reads only it.recentlyPlayedItems; the stored context goes to ItemMapper along with it.
        return h.a.c_2.d(ItemMapper.toRecentlyPlayedItems(it.recentlyPlayedItems, this.context));
    }

    public ContextualLabelMapper(Context context) {
        this.context = context;
    }
}
