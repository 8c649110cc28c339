package app.catalog;

import com.garlemex.deezer360.catalog.ArtistsCatalogViewModel;
import h.c.b.i_2;

///////////////////////////////////////////////////////////////////////////
// Adds each subscription to the view model's disposables.
///////////////////////////////////////////////////////////////////////////
public final class CompositeDisposableConsumer<T> implements f.a.d.d_2 {

    /**
     * The view model is held, not its disposable, which is read on each subscription.
     */
    public final ArtistsCatalogViewModel viewModel;

    public CompositeDisposableConsumer(ArtistsCatalogViewModel viewModel) {

        this.viewModel = viewModel;
    }

    @Override
    public void accept(Object o) {

        f.a.b.c_2 it = (f.a.b.c_2) o;
        i_2.a(it, "it");
        // The disposable field must already be set before the first subscription.
        f.a.h.a_2.a(it, viewModel.disposable);
    }

}
