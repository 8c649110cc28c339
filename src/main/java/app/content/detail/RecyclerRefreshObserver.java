/*
 * On each playback state change, redraws the whole recycler list and then refreshes the fragment's
 * play button. The state value itself is not read.
 */
package app.content.detail;

import android.support.v4.media.session.PlaybackStateCompat;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import app.content.ViewIds;

public final class RecyclerRefreshObserver<T> implements Observer<PlaybackStateCompat> {
	public final ContentDetailBaseFragment presenter;

	@Override
	public void onChanged(PlaybackStateCompat state) {
		// requireView throws IllegalStateException when the fragment has no view.
		RecyclerView recyclerView = (RecyclerView) this.presenter.requireView().findViewById(ViewIds.recyclerView);
		RecyclerView.Adapter adapter = recyclerView.getAdapter();
		// When no adapter is attached the redraw is skipped, but the play button is still updated.
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}

		this.presenter.updatePlayButton();
	}

	public RecyclerRefreshObserver(ContentDetailBaseFragment presenter) {
	    this.presenter = presenter;
    }
}
