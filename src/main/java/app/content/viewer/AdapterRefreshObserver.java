package app.content.viewer;

import android.support.v4.media.session.PlaybackStateCompat;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import app.content.ViewIds;

import java.util.HashMap;

/**
 * Forces every row to rebind on each playback state change. The state value itself is never read.
 */
public final class AdapterRefreshObserver<T> implements Observer<PlaybackStateCompat> {
	public final FilterableContentViewerFragment fragment;

	@Override
	public void onChanged(PlaybackStateCompat state) {
		FilterableContentViewerFragment owner = fragment;
		int viewId = ViewIds.recyclerView;
		View root;
		// Looks the recycler view up through the fragment's view cache.
		if (owner.viewCache == null) {
			owner.viewCache = new HashMap();
		}

		View view = (View)owner.viewCache.get(viewId);
		// On a miss with no root view nothing is cached, so the lookup is retried on the next
		// change.
		if (view == null) {
			root = owner.getView();
			if (root == null) {
				view = null;
			} else {
				View found = root.findViewById(viewId);
				owner.viewCache.put(viewId, found);
				view = found;
			}
		}

		// Precondition: the fragment's view exists. A null view here makes getAdapter throw.
		RecyclerView recyclerView = (RecyclerView) view;
		RecyclerView.Adapter adapter = recyclerView.getAdapter();
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	public AdapterRefreshObserver(FilterableContentViewerFragment fragment) {
	    this.fragment = fragment;
    }
}
