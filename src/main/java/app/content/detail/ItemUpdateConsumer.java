/*
 * Consumer that posts each SubmitUiModel to the view model's tracks LiveData. postValue accepts
 * calls from a background thread and delivers the value on the main thread.
 */
package app.content.detail;

import app.content.model.SubmitUiModel;

import com.garlemex.deezer360.content.detail.FavoriteContentDetailViewerViewModel;

import io.reactivex.functions.Consumer;

public final class ItemUpdateConsumer<T> implements Consumer<SubmitUiModel> {
	public final FavoriteContentDetailViewerViewModel viewModel;

	@Override
	public void accept(SubmitUiModel it) {
		viewModel.getTracksLiveData().postValue(it);
	}

    public ItemUpdateConsumer(FavoriteContentDetailViewerViewModel viewModel) {
    	this.viewModel = viewModel;
	}
}
