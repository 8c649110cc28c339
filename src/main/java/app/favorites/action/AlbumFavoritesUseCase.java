/*
 * Loads an Album as an RxJava Observable. load turns the given id into a request key through
 * ApiService.fetchArtistAlbums and builds a cursor-based converter from the shared RequestFactory.
 * It then sends a request with retry turned off through the RequestRunner. Unlike
 * AlbumRequestLoader, the load strategy is not a parameter: every call uses
 * LoadStrategy.forceCacheFirst().
 */
package app.favorites.action;

import app.api.url.ApiService;
import app.cache.loader.AlbumDeserializer;
import app.cache.loader.GatewayConverter;
import app.cache.loader.RequestFactory;
import app.data.artist.error.RethrowingErrorHandler;
import app.data.json.DeserializerTag;
import app.data.model.Album;
import app.data.repository.RequestRunner;
import app.json.mapping.AppContextHolder;
import app.network.Describable;
import app.request.BaseRequest;
import app.request.RequestBuilder2;
import app.request2.LoadStrategy;

import io.reactivex.Observable;

/**
 * Use case for the album favorites
 *
 */
public class AlbumFavoritesUseCase implements FavoritesRequest {
    /**
     * This is passed to setRetryable, so every request built here has retry disabled.
     */
    private static final boolean REQUEST_NOT_RETRYABLE = false;
    public final AppContextHolder service;
    public final RequestRunner resultAdapter;
    public final ApiService requestKeyProvider;

    /**
     * Constructor
     */
    public AlbumFavoritesUseCase(final AppContextHolder service,
            final RequestRunner resultAdapter, final ApiService requestKeyProvider) {
        this.service = service;
        this.resultAdapter = resultAdapter;
        this.requestKeyProvider = requestKeyProvider;
    }

    /**
     * Load.
     *
     * @return the result
     */
    public Observable<Album> load(final String albumId) {
        Describable requestKey = requestKeyProvider.fetchArtistAlbums(albumId);
        RequestFactory requestFactory = service.dataManager;
        // Here the factory's cursor converter, not its list converter, becomes the parsing step of
        // the GatewayConverter.
        AlbumDeserializer dataParser = requestFactory.createCursorConverter();
        DeserializerTag client = requestFactory.client;
        GatewayConverter converter =
                new GatewayConverter<>(dataParser, client, new RethrowingErrorHandler<>());
        BaseRequest<Album> request =
                new RequestBuilder2<Album>(converter, requestKey).setRetryable(REQUEST_NOT_RETRYABLE)
                        .setListener(LoadStrategy.forceCacheFirst()).build();
        // The runner's Observable is returned as is.
        return resultAdapter.execute(request);
    }
}
