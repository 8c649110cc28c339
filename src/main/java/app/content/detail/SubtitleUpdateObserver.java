/*
 * For each ContentItem, stores the item on the favourite tracks fragment and writes the item's
 * description as the subtitle. For non-artist content it reveals the subtitle. Then it invalidates
 * the activity's options menu.
 */
package app.content.detail;

import android.app.Activity;
import android.transition.TransitionManager;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.Observer;

import app.content.ViewIds;
import app.content.model.ContentItem;

import com.google.android.material.appbar.CollapsingToolbarLayout;

public final class SubtitleUpdateObserver<T> implements Observer<ContentItem> {
	public final FavoriteTracksFragment fragment;

	@Override
	public void onChanged(ContentItem it) {
		fragment.setContentData(it);
		AppCompatTextView subtitleView = (AppCompatTextView)fragment.requireView().findViewById(ViewIds.subtitleView);
		subtitleView.setText(it.getDescription());

		if (fragment.isNotArtist()) {
			// The delayed transition on the collapsing toolbar animates the visibility change that
			// follows; 0 is View.VISIBLE.
			TransitionManager.beginDelayedTransition((CollapsingToolbarLayout)fragment.requireView().findViewById(ViewIds.collapsingToolbar));
			subtitleView = (AppCompatTextView)fragment.requireView().findViewById(ViewIds.subtitleView);
			subtitleView.setVisibility(0);
		}

		Activity activity = fragment.getActivity();
		// A detached fragment has no activity, and then the menu is left alone.
		if (activity != null) {
			activity.invalidateOptionsMenu();
		}
	}

	public SubtitleUpdateObserver(FavoriteTracksFragment fragment) {
		this.fragment = fragment;

	}
}
