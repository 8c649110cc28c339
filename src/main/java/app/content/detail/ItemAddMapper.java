/*
 * Rx mapping step that publishes each ContentItem to the view model's content data LiveData as a
 * side effect and passes the same item downstream unchanged; other input types throw
 * ClassCastException.
 */
package app.content.detail;

import com.garlemex.deezer360.content.detail.ContentDetailViewerViewModel;

import app.content.model.ContentItem;
import io.reactivex.functions.Function;

public final class ItemAddMapper<T, R> implements Function<T, R> {
    public final ContentDetailViewerViewModel viewModel;

    public ItemAddMapper(ContentDetailViewerViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override public final Object apply(Object o) {
        ContentItem it = (ContentItem) o;
        this.viewModel.getContentDataLiveData().postValue(it);
        return it;
    }
}
