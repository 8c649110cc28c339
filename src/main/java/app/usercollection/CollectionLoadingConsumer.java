/*
 * On subscribe, adds the Disposable to the view model's composite disposable, so disposing that
 * container also ends this subscription.
 */
package app.usercollection;

import com.garlemex.deezer360.collections.UserCollectionViewModel;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class CollectionLoadingConsumer<T> implements Consumer<Disposable> {
    public final UserCollectionViewModel viewModel;

    @Override
    public final void accept(Disposable it) {
        // Kotlin's non-null check throws if the Disposable is null, before it is added.
        Intrinsics.checkExpressionValueIsNotNull(it, "it");
        io.reactivex.rxkotlin.DisposableKt.addTo(it, viewModel.disposable);
    }

    public CollectionLoadingConsumer(UserCollectionViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
