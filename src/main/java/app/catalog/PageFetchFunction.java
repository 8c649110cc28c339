package app.catalog;

import app.content.model.SubmitUiModel;
import com.garlemex.deezer360.catalog.SelectionsCatalogViewModel;
import h.c.b.Intrinsics;

public final class PageFetchFunction<T, R> implements f.a.d.Function {
    public final SelectionsCatalogViewModel viewModel;

    @Override
    public Object apply(Object value) {
        String pageKey = (String) value;
        if (pageKey == null) {
            Intrinsics.a("pageKey");
            throw null;
        }
        // Loads the page for the key; ToFragmentModelMapper comes before mapSuccess, and the
        // loading and error models are attached after both.
        return viewModel.coreAPIManager.loadPage(pageKey).b(ToFragmentModelMapper.INSTANCE).b(SubmitUiModel.mapSuccess()).c(SubmitUiModel.loading()).c(SubmitUiModel.mapError());
    }

    public PageFetchFunction(SelectionsCatalogViewModel model) {
        viewModel = model;
    }
}
