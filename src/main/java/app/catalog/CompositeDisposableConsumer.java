/*
 * Rx consumer that registers each Disposable it receives in the view model's disposable container,
 * so disposing that container also ends the subscription.
 */
package app.catalog;

import com.garlemex.deezer360.catalog.ArtistsCatalogViewModel;
import kotlin.jvm.internal.Intrinsics;

///////////////////////////////////////////////////////////////////////////
// Adds each subscription to the view model's disposables.
///////////////////////////////////////////////////////////////////////////
public final class CompositeDisposableConsumer<T> implements io.reactivex.functions.Consumer {

    public final ArtistsCatalogViewModel viewModel;

    public CompositeDisposableConsumer(ArtistsCatalogViewModel viewModel) {

        this.viewModel = viewModel;
    }

    @Override
    public void accept(Object o) {

        io.reactivex.disposables.Disposable it = (io.reactivex.disposables.Disposable) o;
        Intrinsics.checkExpressionValueIsNotNull(it, "it");
        // addTo adds the disposable to the container; an argument that is not a Disposable already
        // fails the cast above with ClassCastException.
        io.reactivex.rxkotlin.DisposableKt.addTo(it, viewModel.disposable);
    }

}
