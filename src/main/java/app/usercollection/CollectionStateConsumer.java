package app.usercollection;

import com.garlemex.deezer360.collections.UserCollectionViewModel;
import com.music.app.ui.model.UiModel;

import io.reactivex.functions.Consumer;

/**
 * Hands each UiModel from the load stream to the view model's live data unchanged.
 */
public final class CollectionStateConsumer<T> implements Consumer<UiModel> {
    public final UserCollectionViewModel viewModel;

    @Override
    public final void accept(UiModel uiModel) {
        viewModel.getLiveData().a(uiModel);
    }

    public CollectionStateConsumer(UserCollectionViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
