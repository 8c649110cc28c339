/*
 * Consumer that logs a favourite analytics event for each ContentItem it receives. The event's
 * parameters are the item's id and the enum name of its type.
 */
package app.content.detail;

import android.content.Context;

import app.adjust.AnalyticsTracker;
import app.adjust.AnalyticsTracker.AnalyticsEvent;
import app.adjust.AnalyticsTracker.EventCategory;
import app.adjust.AnalyticsTracker.EventParams;
import app.adjust.AnalyticsTracker.ParamKey;
import app.content.model.ContentItem;

import io.reactivex.functions.Consumer;

import java.util.List;

public final class ItemFavouriteConsumer<T>  implements Consumer<ContentItem> {
	public final ContentDetailFragment fragment;

	@Override
	public void accept(ContentItem item) {
		Context context = fragment.getContext();
		// Without a context, as when the fragment is detached, nothing is logged.
		if (context != null) {
			List params = kotlin.collections.CollectionsKt.listOf(new EventParams[] {new EventParams(ParamKey.CONTENT_ID, item.getId()), new EventParams(ParamKey.CONTENT_TYPE, item.getType().name())});
			// Playable items log AddToFavourite, and items that are not playable log
			// RemoveFromFavorites.
			if (item.isPlayable()) {
				AnalyticsTracker.INSTANCE.trackEvent(context, new EventCategory(AnalyticsEvent.AddToFavourite, params));
			} else {
				AnalyticsTracker.INSTANCE.trackEvent(context, new EventCategory(AnalyticsEvent.RemoveFromFavorites, params));
			}
		}

	}

	public ItemFavouriteConsumer(ContentDetailFragment fragment) {
		this.fragment = fragment;
	}
}
