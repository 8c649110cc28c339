package app.content.detail;

import com.garlemex.deezer360.content.detail.ContentDetailViewerViewModel;

import io.reactivex.functions.Function;

public final class ViewModelBooleanMapper<T, R> implements Function {
    public final ContentDetailViewerViewModel viewModel;

    public ViewModelBooleanMapper(ContentDetailViewerViewModel viewModel) {
        this.viewModel = viewModel;
    }

    /**
     * The Boolean is cast but never read, so true and false both start a new fetchContentDataInfo
     * call.
     */
    @Override public final Object apply(Object o) {
        Boolean it = (Boolean) o;
        return this.viewModel.fetchContentDataInfo();
    }
}
