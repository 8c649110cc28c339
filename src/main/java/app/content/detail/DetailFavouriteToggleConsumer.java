/*
 * On each Boolean emission, records a favourite analytics event for the track captured at
 * construction. The event carries the track id and the fixed content type "Track". The emitted
 * Boolean is not read: the event chosen depends only on the track's isAvailable state.
 */
package app.content.detail;

import android.content.Context;

import app.adjust.AnalyticsTracker;
import app.adjust.AnalyticsTracker.AnalyticsEvent;
import app.adjust.AnalyticsTracker.EventCategory;
import app.adjust.AnalyticsTracker.EventParams;
import app.adjust.AnalyticsTracker.ParamKey;
import app.data.model.Track;

import io.reactivex.functions.Consumer;

import java.util.List;

public final class DetailFavouriteToggleConsumer<T> implements Consumer<Boolean> {

	public final ContentDetailFragment fragment;

	public final Track favouriteState;

	@Override
	public void accept(Boolean it) {
		Context context = fragment.getContext();
		// Tracking is skipped when the fragment is detached and so has no context.
		if (context != null) {
			// A null track id is sent as an empty string.
			List params = kotlin.collections.CollectionsKt.listOf(new EventParams[] {new EventParams(ParamKey.CONTENT_ID, favouriteState.id == null ? "" : favouriteState.id), new EventParams(ParamKey.CONTENT_TYPE, "Track")});
			// Unavailable tracks log AddToFavourite, and available ones log RemoveFromFavorites.
			if (!favouriteState.isAvailable()) {
				AnalyticsTracker.INSTANCE.trackEvent(context, new EventCategory(AnalyticsEvent.AddToFavourite, params));
			} else {
				AnalyticsTracker.INSTANCE.trackEvent(context, new EventCategory(AnalyticsEvent.RemoveFromFavorites, params));
			}
		}
	}

	public DetailFavouriteToggleConsumer(ContentDetailFragment fragment, Track favouriteState) {
	    this.fragment = fragment;
		this.favouriteState = favouriteState;
	}
}
