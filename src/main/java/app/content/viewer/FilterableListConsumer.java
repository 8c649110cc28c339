/*
 * Consumer that reads every row of an album cursor into a list, converts the list to album items
 * and sets it on the view model's LiveData. The cursor is closed afterwards in every case.
 */
package app.content.viewer;

import app.content.model.ItemMapper;
import app.data.model.AlbumForUserCursor;

import com.garlemex.deezer360.content.FilterableContentViewerViewModel;

import io.reactivex.functions.Consumer;

import java.util.List;

public final class FilterableListConsumer<T> implements Consumer<AlbumForUserCursor> {
	public final FilterableContentViewerViewModel viewModel;

	@Override
	public void accept(AlbumForUserCursor it) {
		Throwable thrown = (Throwable)null;

		try {
			// setValue requires the main thread, so this consumer must run there.
			viewModel.getLiveData().setValue((List) ItemMapper.toAlbumItems(it.toList()));
		} catch (Throwable ex) {
			thrown = ex;
			throw ex;
		} finally {
			// Releases the cursor, passing along any failure.
			kotlin.io.CloseableKt.closeFinally(it, thrown);
		}
	}

    public FilterableListConsumer(FilterableContentViewerViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
