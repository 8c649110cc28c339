package app.catalog;

import app.library.ArtistRepository;
import app.content.model.SubmitUiModel;
import com.garlemex.deezer360.catalog.ArtistsCatalogViewModel;
import app.request2.LoadStrategy;
import h.c.b.i_2;

///////////////////////////////////////////////////////////////////////////
// Loads the artists network first and wraps them into UI states.
///////////////////////////////////////////////////////////////////////////
public final class ArtistsLoader<T, R> implements f.a.d.f_2 {

    public final ArtistsCatalogViewModel viewModel;

    public ArtistsLoader(ArtistsCatalogViewModel viewModel) {

        this.viewModel = viewModel;

    }

    @Override
    public Object apply(Object o) {

        // The incoming value only has to be non-null; its content is unused. Each emission starts
        // a new network-first load.
        if (o != null) {
            // The repository is read through the view model on every call, not captured at
            // construction.
            ArtistRepository artistRepository = viewModel.coreAPIManager.artistRepository;
            LoadStrategy loadStrategy = LoadStrategy.networkFirst();

            i_2.a(loadStrategy, "Scheduler.networkFirst()");
            return artistRepository.loadArtistTracks(loadStrategy)
                    .b(SectionsMapper.INSTANCE)
                    .b(SubmitUiModel.mapSuccess())
                    .c(SubmitUiModel.loading())
                    .c(SubmitUiModel.mapError());
        }

        i_2.a("it");
        throw null;
    }

}
