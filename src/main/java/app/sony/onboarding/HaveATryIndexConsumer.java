/*
 * Rx consumer that posts each received integer to the view model's progress LiveData; postValue
 * allows calling it from a background thread.
 */
package app.sony.onboarding;

import com.garlemex.deezer360.sony_onboarding.HaveATryViewModel;

import io.reactivex.functions.Consumer;

public final class HaveATryIndexConsumer implements Consumer<Integer> {
    public final HaveATryViewModel viewModel;

    public HaveATryIndexConsumer(HaveATryViewModel haveATryViewModel) {
        this.viewModel = haveATryViewModel;
    }

    public final void accept(Integer integer) {
        this.viewModel.getProgressLiveData().postValue(integer);
    }
}
