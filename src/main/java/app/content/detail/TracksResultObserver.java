/*
 * Rx consumer that forwards each SubmitUiModel it receives to the view model's tracks LiveData
 * with postValue, which may be called off the main thread and delivers on it.
 */
package app.content.detail;

import com.garlemex.deezer360.content.detail.ContentDetailViewerViewModel;

import app.content.model.SubmitUiModel;
import io.reactivex.functions.Consumer;

public final class TracksResultObserver<T> implements Consumer<SubmitUiModel> {
    public final ContentDetailViewerViewModel viewModel;

    public TracksResultObserver(ContentDetailViewerViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override public void accept(SubmitUiModel result) {
        this.viewModel.getTracksLiveData().postValue(result);
    }
}
