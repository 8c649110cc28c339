/*
 * Loads one Artist as an RxJava Observable by building a network request and handing it to a
 * RequestRunner. load gets a request key for the artist id from the ApiService. It takes the
 * RequestFactory held by the AppContextHolder and uses its list converter and client tag to build
 * a GatewayConverter. It then builds a request with retry turned off and the caller's LoadStrategy
 * as its listener. The three collaborators are set once in the constructor and shared by every
 * call.
 */
package app.album.loader;

import app.api.url.ApiService;
import app.cache.loader.GatewayConverter;
import app.cache.loader.ListDeserializer;
import app.cache.loader.RequestFactory;
import app.data.artist.error.RethrowingErrorHandler;
import app.data.json.DeserializerTag;
import app.data.model.Artist;
import app.data.repository.RequestRunner;
import app.json.mapping.AppContextHolder;
import app.network.Describable;
import app.request.BaseRequest;
import app.request.RequestBuilder2;
import app.request2.LoadStrategy;

import io.reactivex.Observable;

/**
 * The type Album request loader.
 */
public class AlbumRequestLoader {
    public final AppContextHolder service;
    public final RequestRunner resultAdapter;
    public final ApiService requestKeyProvider;

    /**
     * Constructor
     *
     * @param service            the service
     * @param resultAdapter      the result adapter
     * @param requestKeyProvider the request key provider
     */
    public AlbumRequestLoader(
            final AppContextHolder service,
            final RequestRunner resultAdapter,
            final ApiService requestKeyProvider) {
        this.service = service;
        this.resultAdapter = resultAdapter;
        this.requestKeyProvider = requestKeyProvider;
    }

    /**
     * Load result operation.
     *
     * @param artistId the artist id
     * @param strategy the strategy
     * @return the result
     */
    public Observable<Artist> load(final String artistId, final LoadStrategy strategy) {
        // Only this key depends on artistId; the converter and request settings are built the same
        // way on every call, apart from the caller's strategy.
        Describable requestKey = requestKeyProvider.fetchLatest(artistId);
        RequestFactory requestFactory = service.dataManager;

        ListDeserializer dataParser = requestFactory.createListConverter();
        DeserializerTag client = requestFactory.client;
        GatewayConverter converter =
                new GatewayConverter<>(dataParser, client, new RethrowingErrorHandler<>());
        // Unlike AlbumFavoritesUseCase, which always uses LoadStrategy.forceCacheFirst(), the
        // strategy here comes from the caller.
        BaseRequest<Artist> request =
                new RequestBuilder2<Artist>(converter, requestKey).setRetryable(
                        false)
                        .setListener(strategy)
                        .build();
        // Running the request is left to the RequestRunner, and the Observable it returns is
        // passed back unchanged.
        return resultAdapter.execute(request);
    }
}
