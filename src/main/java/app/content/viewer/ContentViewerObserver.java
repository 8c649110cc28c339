/*
 * Rx consumer that publishes each loaded CatalogData to the view model's LiveData; postValue is
 * used so it may run off the main thread.
 */
package app.content.viewer;

import com.garlemex.deezer360.content.ContentViewerViewModel;
import app.catalog.CatalogData;

import io.reactivex.functions.Consumer;

public final class ContentViewerObserver<T> implements Consumer<CatalogData> {
    public final ContentViewerViewModel viewModel;

    @Override
    public final void accept(CatalogData eData) {
        CatalogData eData1 = eData;
        // A null value fails here, before anything is posted.
        if (!eData1.getSections().isEmpty()) {
            eData1.getSections().get(0);
        }
        viewModel.getLiveData().postValue(eData1);
    }

    public ContentViewerObserver(ContentViewerViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
