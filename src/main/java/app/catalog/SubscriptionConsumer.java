package app.catalog;

import com.garlemex.deezer360.catalog.SelectionsCatalogViewModel;
import h.c.b.Intrinsics;

/**
 * Passes each Disposable it receives on together with viewModel.disposable; the cast fails for any
 * other type.
 */
public final class SubscriptionConsumer<T> implements f.a.d.Consumer {
    public final SelectionsCatalogViewModel viewModel;

    @Override
    public void accept(Object value) {
        f.a.b.Disposable disposable = (f.a.b.Disposable) value;
        Intrinsics.a(disposable, "it");
        f.a.h.a_2.a(disposable, viewModel.disposable);
    }

    public SubscriptionConsumer(SelectionsCatalogViewModel model) {
        viewModel = model;
    }
}
