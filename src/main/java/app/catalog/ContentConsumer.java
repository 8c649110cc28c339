/*
 * Publishes each SubmitUiModel it receives to the view model's LiveData, which LegoPageObserver
 * observes. LiveData.setValue must run on the main thread, so this consumer has to be invoked
 * there.
 */
package app.catalog;

import app.content.model.SubmitUiModel;
import com.garlemex.deezer360.catalog.SelectionsCatalogViewModel;

public final class ContentConsumer<T> implements io.reactivex.functions.Consumer {
    public final SelectionsCatalogViewModel viewModel;

    @Override
    public void accept(Object value) {
        SubmitUiModel submitUiModel = (SubmitUiModel) value;
        viewModel.getLiveData().setValue(submitUiModel);
    }

    public ContentConsumer(SelectionsCatalogViewModel model) {
        viewModel = model;
    }
}
