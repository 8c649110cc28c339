/*
 * Observer that pushes each emitted ContentItem into the detail fragment and its header. It stores
 * the item and writes a subtitle chosen by item kind. When the fragment reports non-artist
 * content, it shows the subtitle with an animated transition. Finally it invalidates the
 * activity's options menu so the menu is rebuilt.
 */
package app.content.detail;

import android.app.Activity;
import android.transition.TransitionManager;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.Observer;

import app.content.ViewIds;
import app.content.model.ContentItem;
import app.media.item.AlbumItem;
import app.media.item.PlaylistItem;

import com.google.android.material.appbar.CollapsingToolbarLayout;

public final class DetailSubtitleObserver<T> implements Observer<ContentItem> {

	public final ContentDetailFragment fragment;

	@Override
	public void onChanged(ContentItem it) {
		fragment.setContentData(it);
		AppCompatTextView subtitleView;
		// Albums show the artist name, playlists the author name, and every other item its
		// description.
		if (it instanceof AlbumItem) {
			subtitleView = (AppCompatTextView)fragment.requireView().findViewById(ViewIds.subtitleView);
			subtitleView.setText(((AlbumItem)it).getArtistName());
		} else if (it instanceof PlaylistItem) {
			subtitleView = (AppCompatTextView)fragment.requireView().findViewById(ViewIds.subtitleView);
			subtitleView.setText(((PlaylistItem)it).getAuthorName());
		} else {
			subtitleView = (AppCompatTextView)fragment.requireView().findViewById(ViewIds.subtitleView);
			subtitleView.setText(it.getDescription());
		}

		if (fragment.isNotArtist()) {
			// Starts a delayed transition on the collapsing toolbar so that the visibility change
			// below animates.
			TransitionManager.beginDelayedTransition((CollapsingToolbarLayout)fragment.requireView().findViewById(ViewIds.collapsingToolbar));
			subtitleView = (AppCompatTextView)fragment.requireView().findViewById(ViewIds.subtitleView);
			// 0 is View.VISIBLE.
			subtitleView.setVisibility(0);
		}

		Activity activity = fragment.getActivity();
		if (activity != null) {
			// A detached fragment has no activity, and then the menu is not touched.
			activity.invalidateOptionsMenu();
		}

	}

	public DetailSubtitleObserver(ContentDetailFragment fragment) {
    	this.fragment = fragment;
	}
}
