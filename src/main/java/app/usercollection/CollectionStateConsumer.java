/*
 * Pushes each collection UI state into the view model's LiveData with setValue; since setValue
 * must run on the main thread, the stream must deliver there.
 */
package app.usercollection;

import com.garlemex.deezer360.collections.UserCollectionViewModel;
import app.content.model.SubmitUiModel;

import io.reactivex.functions.Consumer;

public final class CollectionStateConsumer<T> implements Consumer<SubmitUiModel<UserCollectionData>> {
    public final UserCollectionViewModel viewModel;

    @Override
    public final void accept(SubmitUiModel<UserCollectionData> uiModel) {
        viewModel.getLiveData().setValue(uiModel);
    }

    public CollectionStateConsumer(UserCollectionViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
