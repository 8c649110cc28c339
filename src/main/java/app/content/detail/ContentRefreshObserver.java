/*
 * LiveData observer that calls the fragment's refreshContent on each new SubmitUiModel; the
 * emitted value itself is not read.
 */
package app.content.detail;

import androidx.lifecycle.Observer;

import app.content.model.SubmitUiModel;

public final class ContentRefreshObserver<T> implements Observer<SubmitUiModel> {

	public final ContentDetailFragment fragment;

	@Override
	public void onChanged(SubmitUiModel it) {
		fragment.refreshContent();
	}

	public ContentRefreshObserver(ContentDetailFragment fragment) {
    	this.fragment = fragment;
	}
}
