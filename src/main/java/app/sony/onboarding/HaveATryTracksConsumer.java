/*
 * Rx consumer that posts each received track list to the view model's tracks LiveData; postValue
 * allows calling it from a background thread.
 */
package app.sony.onboarding;

import com.garlemex.deezer360.sony_onboarding.HaveATryViewModel;

import java.util.List;

import io.reactivex.functions.Consumer;

public final class HaveATryTracksConsumer implements Consumer<List> {
    public final HaveATryViewModel viewModel;

    public HaveATryTracksConsumer(HaveATryViewModel haveATryViewModel) {
        this.viewModel = haveATryViewModel;
    }

    public final void accept(List list) {
        this.viewModel.getTracksLiveData().postValue(list);
    }
}
