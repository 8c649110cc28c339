/*
 * Pass-through mapping step that posts each ContentItem to the view model's content LiveData and
 * returns the same item, so the stream continues with it. postValue lets this run off the main
 * thread.
 */
package app.content.detail;

import app.content.model.ContentItem;

import com.garlemex.deezer360.content.detail.FavoriteContentDetailViewerViewModel;

import io.reactivex.functions.Function;

public final class FavouriteItemMapper<T, R> implements Function {

	public final FavoriteContentDetailViewerViewModel viewModel;

	@Override
	public Object apply(Object value) {
		ContentItem it = (ContentItem)value;
		this.viewModel.getContentDataLiveData().postValue(it);
		return it;
	}

    public FavouriteItemMapper(FavoriteContentDetailViewerViewModel viewModel) {
    	this.viewModel = viewModel;
	}
}
