package app.usercollection;

import androidx.lifecycle.Observer;

import com.music.app.ui.model.UiModel;

/**
 * Pushes each UI model into the fragment's adapter after mapping it through the brick list
 * adapter.
 */
public final class CollectionDataConsumer<T> implements Observer<UiModel> {
    public final UserCollectionFragment owner;

    @Override
    public void onChanged(UiModel uiModel) {
        // Null emissions are ignored, so the adapter keeps its last data.
        if (uiModel != null) {
            UserCollectionFragment.getAdapter(owner).setData(UserCollectionFragment.getBrickListAdapter(owner).map(uiModel));
        }
    }

    public CollectionDataConsumer(UserCollectionFragment owner) {
        this.owner = owner;
    }
}
