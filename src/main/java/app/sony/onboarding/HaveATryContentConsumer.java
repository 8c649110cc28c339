/*
 * Rx consumer that forwards each received album item to the view model's album LiveData. Because
 * it uses postValue, it may be called from a background thread, and observers get the value later
 * on the main thread.
 */
package app.sony.onboarding;

import app.media.item.AlbumItem;

import com.garlemex.deezer360.sony_onboarding.HaveATryViewModel;

import io.reactivex.functions.Consumer;

public final class HaveATryContentConsumer implements Consumer<AlbumItem> {
    public final HaveATryViewModel viewModel;

    public HaveATryContentConsumer(HaveATryViewModel haveATryViewModel) {
        this.viewModel = haveATryViewModel;
    }

    public final void accept(AlbumItem albumItem) {
        this.viewModel.getAlbumLiveData().postValue(albumItem);
    }
}
