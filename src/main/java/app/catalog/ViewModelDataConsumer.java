/*
 * Rx consumer that writes each SubmitUiModel it receives into the view model's LiveData, which
 * ArtistsFragment observes in onCreate to update its list.
 */
package app.catalog;

import app.content.model.SubmitUiModel;
import com.garlemex.deezer360.catalog.ArtistsCatalogViewModel;

///////////////////////////////////////////////////////////////////////////
// Publishes each loaded state to the view model's live data.
///////////////////////////////////////////////////////////////////////////
public final class ViewModelDataConsumer<T> implements io.reactivex.functions.Consumer {

    public final ArtistsCatalogViewModel viewModel;

    public ViewModelDataConsumer(ArtistsCatalogViewModel viewModel) {

        this.viewModel = viewModel;
    }

    @Override
    public void accept(Object o) {

        SubmitUiModel uiModel = (SubmitUiModel) o;
        // LiveData.setValue must be called on the main thread, so this consumer has to run there;
        // a null value is passed on, and the fragment's observer skips it.
        viewModel.getLiveData().setValue(uiModel);
    }

}
