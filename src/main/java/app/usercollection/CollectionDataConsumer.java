/*
 * Observes the collection UI state; each non-null state is turned into bricks by the fragment's
 * brick list adapter and submitted to its adapter.
 */
package app.usercollection;

import androidx.lifecycle.Observer;

import app.content.model.SubmitUiModel;

public final class CollectionDataConsumer<T> implements Observer<SubmitUiModel<UserCollectionData>> {
    public final UserCollectionFragment owner;

    @Override
    public void onChanged(SubmitUiModel<UserCollectionData> uiModel) {
        // Null states are skipped, so the list keeps its current data.
        if (uiModel != null) {
            UserCollectionFragment.getAdapter(owner).submitData(UserCollectionFragment.getBrickListAdapter(owner).transform(uiModel));
        }
    }

    public CollectionDataConsumer(UserCollectionFragment owner) {
        this.owner = owner;
    }
}
