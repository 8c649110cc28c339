/*
 * Converts a RecentlyPlayedList into ContentItems by passing its recentlyPlayedItems and the
 * Context given at construction to ItemMapper.toRecentlyPlayedItems.
 */
package app.content;

import android.content.Context;

import app.dynamicpage.model.RecentlyPlayedList;
import app.content.model.ContentItem;
import app.content.model.ItemMapper;

import java.util.List;

public final class ContextualLabelMapper<T, R> implements io.reactivex.functions.Function<RecentlyPlayedList, List<? extends ContentItem>> {

    public final Context context;

    @Override
    public List<? extends ContentItem> apply(RecentlyPlayedList it) {
        if (it == null) {
            kotlin.jvm.internal.Intrinsics.throwJavaNpe("it");
            throw null;
        }

        // CollectionsKt.toList copies the mapped items into a new list. A null input throws before
        // ItemMapper is called.
        return kotlin.collections.CollectionsKt.toList(ItemMapper.toRecentlyPlayedItems(it.recentlyPlayedItems, this.context));
    }

    public ContextualLabelMapper(Context context) {
        this.context = context;
    }
}
