/*
 * Pushes each page state from the view model's LiveData into the fragment's list. The
 * SubmitUiModel is turned into bricks by the fragment's wrapped transformer and submitted to its
 * LegoAdapter.
 */
package app.catalog;

import app.content.model.SubmitUiModel;
import app.state.bricks.StateToBrickTransformer;
import com.garlemex.uikit.lego.LegoAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class LegoPageObserver<T> implements androidx.lifecycle.Observer {
    public final SelectionsCatalogFragment fragment;

    @Override
    public void onChanged(Object value) {
        SubmitUiModel submitUiModel = (SubmitUiModel) value;
        String tag = SelectionsFragmentTag.TAG;
        (new Object[1])[0] = submitUiModel.getState();
        // Both accessors read fields that are set in onCreate, and getWrappedTransformer throws if
        // that has not happened yet.
        LegoAdapter adapter = SelectionsCatalogFragment.getLegoAdapter(this.fragment);
        StateToBrickTransformer transformer = SelectionsCatalogFragment.getWrappedTransformer(this.fragment);
        Intrinsics.checkExpressionValueIsNotNull(submitUiModel, "it");
        adapter.submitData(transformer.transform(submitUiModel));
    }

    public LegoPageObserver(SelectionsCatalogFragment fragment) {
        this.fragment = fragment;
    }
}
