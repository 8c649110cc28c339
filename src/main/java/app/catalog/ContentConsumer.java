package app.catalog;

import app.content.model.SubmitUiModel;
import com.garlemex.deezer360.catalog.SelectionsCatalogViewModel;

/**
 * Forwards each SubmitUiModel to the view model's live data, which LegoPageObserver observes in
 * the fragment.
 */
public final class ContentConsumer<T> implements f.a.d.Consumer {
    public final SelectionsCatalogViewModel viewModel;

    @Override
    public void accept(Object value) {
        SubmitUiModel submitUiModel = (SubmitUiModel) value;
        viewModel.getLiveData().a(submitUiModel);
    }

    public ContentConsumer(SelectionsCatalogViewModel model) {
        viewModel = model;
    }
}
