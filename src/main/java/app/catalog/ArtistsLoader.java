/*
 * Rx function that turns each non-null trigger value into a fresh artist load from the view
 * model's repository, returned as a stream of SubmitUiModel states.
 */
package app.catalog;

import app.library.ArtistRepository;
import app.content.model.SubmitUiModel;
import com.garlemex.deezer360.catalog.ArtistsCatalogViewModel;
import app.request2.LoadStrategy;
import kotlin.jvm.internal.Intrinsics;

///////////////////////////////////////////////////////////////////////////
// Loads the artists network first and wraps them into UI states.
///////////////////////////////////////////////////////////////////////////
public final class ArtistsLoader<T, R> implements io.reactivex.functions.Function {

    public final ArtistsCatalogViewModel viewModel;

    public ArtistsLoader(ArtistsCatalogViewModel viewModel) {

        this.viewModel = viewModel;

    }

    @Override
    public Object apply(Object o) {

        // The trigger's value is never read; only whether it is null matters, and null throws.
        if (o != null) {
            ArtistRepository artistRepository = viewModel.coreAPIManager.artistRepository;
            LoadStrategy loadStrategy = LoadStrategy.networkFirst();

            Intrinsics.checkExpressionValueIsNotNull(loadStrategy, "Scheduler.networkFirst()");
            // The stream first emits a loading state. Each network-first result is then mapped by
            // SectionsMapper into artist items and wrapped as success. An error ends the stream
            // with an error state instead of signalling onError downstream.
            return artistRepository.loadArtistTracks(loadStrategy)
                    .map(SectionsMapper.INSTANCE)
                    .map(SubmitUiModel.mapSuccess())
                    .startWith(SubmitUiModel.loading())
                    .onErrorReturn(SubmitUiModel.mapError());
        }

        Intrinsics.throwJavaNpe("it");
        throw null;
    }

}
