/*
 * Consumer that reads an audiobook cursor into a list, converts it to playlist items and sets them
 * on the view model's LiveData. The cursor is always closed afterwards.
 */
package app.content.viewer;

import app.content.model.ItemMapper;
import app.data.model.AudioBookCursor;

import com.garlemex.deezer360.content.FilterableContentViewerViewModel;

import io.reactivex.functions.Consumer;

import java.util.List;

public final class FilterableSetConsumer<T> implements Consumer<AudioBookCursor> {
	public final FilterableContentViewerViewModel viewModel;

	@Override
	public void accept(AudioBookCursor it) {
		Throwable thrown = (Throwable)null;

		try {
			viewModel.getLiveData().setValue((List) ItemMapper.toPlaylistItems(it.toList()));
		} catch (Throwable ex) {
			thrown = ex;
			// Keeping the exception lets closeFinally add any close failure to it as suppressed,
			// rather than replacing it.
			throw ex;
		} finally {
			// Releases the cursor, passing along any failure.
			kotlin.io.CloseableKt.closeFinally(it, thrown);
		}
	}

	public FilterableSetConsumer(FilterableContentViewerViewModel viewModel) {
    	this.viewModel = viewModel;
	}
}
