/*
 * On every playback state change, redraws the whole list of the fragment's recycler view. The
 * state value itself is not read, so any change at all triggers a full rebind.
 */
package app.content.viewer;

import android.support.v4.media.session.PlaybackStateCompat;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import app.content.ViewIds;


public final class AdapterRefreshObserver<T> implements Observer<PlaybackStateCompat> {
	public final FilterableContentViewerFragment fragment;

	@Override
	public void onChanged(PlaybackStateCompat state) {
		FilterableContentViewerFragment owner = fragment;
		int viewId = ViewIds.recyclerView;
		View root;
		// Looks the recycler view up in the fragment's view.
		root = owner.getView();
		View view = root == null ? null : root.findViewById(viewId);

		RecyclerView recyclerView = (RecyclerView) view;
		RecyclerView.Adapter adapter = recyclerView.getAdapter();
		// The refresh is skipped when the recycler has no adapter attached; otherwise
		// notifyDataSetChanged rebinds every visible row.
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	public AdapterRefreshObserver(FilterableContentViewerFragment fragment) {
	    this.fragment = fragment;
    }
}
