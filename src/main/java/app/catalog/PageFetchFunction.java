/*
 * Maps a page key to an Observable of SubmitUiModel states for that page, fetched through the view
 * model's repository.
 */
package app.catalog;

import app.content.model.SubmitUiModel;
import com.garlemex.deezer360.catalog.SelectionsCatalogViewModel;
import kotlin.jvm.internal.Intrinsics;

public final class PageFetchFunction<T, R> implements io.reactivex.functions.Function {
    public final SelectionsCatalogViewModel viewModel;

    @Override
    public Object apply(Object value) {
        String pageKey = (String) value;
        // A null key throws a NullPointerException here, before any request is made.
        if (pageKey == null) {
            Intrinsics.throwJavaNpe("pageKey");
            throw null;
        }
        // The stream emits loading first, then the page converted to CatalogData and wrapped as
        // success. A failure becomes an error model instead of ending the stream with an error.
        return viewModel.coreAPIManager.getDynamicPage(pageKey).map(ToFragmentModelMapper.INSTANCE).map(SubmitUiModel.mapSuccess()).startWith(SubmitUiModel.loading()).onErrorReturn(SubmitUiModel.mapError());
    }

    public PageFetchFunction(SelectionsCatalogViewModel model) {
        viewModel = model;
    }
}
