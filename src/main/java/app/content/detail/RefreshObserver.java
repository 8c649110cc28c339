/*
 * Observer that rebuilds the favourite tracks fragment's adapter contents through populateAdapter
 * whenever a new SubmitUiModel arrives; it does not read the value.
 */
package app.content.detail;

import androidx.lifecycle.Observer;

import app.content.model.SubmitUiModel;

public final class RefreshObserver<T> implements Observer<SubmitUiModel> {
	public final FavoriteTracksFragment fragment;

	@Override
	public void onChanged(SubmitUiModel it) {
		this.fragment.populateAdapter();
	}

	public RefreshObserver(FavoriteTracksFragment fragment) {
	    this.fragment = fragment;
    }
}
