/*
 * Adds each Disposable it receives to the view model's composite disposable. This ties the
 * subscription's lifetime to that container, so the subscription is released whenever the
 * container is disposed or cleared.
 */
package app.catalog;

import com.garlemex.deezer360.catalog.SelectionsCatalogViewModel;
import kotlin.jvm.internal.Intrinsics;

public final class SubscriptionConsumer<T> implements io.reactivex.functions.Consumer {
    public final SelectionsCatalogViewModel viewModel;

    @Override
    public void accept(Object value) {
        io.reactivex.disposables.Disposable disposable = (io.reactivex.disposables.Disposable) value;
        Intrinsics.checkExpressionValueIsNotNull(disposable, "it");
        io.reactivex.rxkotlin.DisposableKt.addTo(disposable, viewModel.disposable);
    }

    public SubscriptionConsumer(SelectionsCatalogViewModel model) {
        viewModel = model;
    }
}
