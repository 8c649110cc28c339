package app.content.viewer;

import com.garlemex.deezer360.content.ContentViewerViewModel;
import com.music.app.catalog.CatalogPage;

import io.reactivex.functions.Consumer;

/**
 * Hands each loaded page to the view model's live data.
 */
public final class ContentViewerObserver<T> implements Consumer<CatalogPage> {
    public final ContentViewerViewModel viewModel;

    @Override
    public final void accept(CatalogPage eData) {
        CatalogPage eData1 = eData;
        eData1.getSections().get(0);
        viewModel.getLiveData().a(eData1);
    }

    public ContentViewerObserver(ContentViewerViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
