/*
 * Loads a dynamic page for a page key and the current user. AppPageRequest describes the request,
 * and a converter backed by the cache database's DAOs turns the response into entities. The
 * request runs through configStore under the caller's LoadStrategy, and DynamicPageParser parses
 * each result. userProvider must also implement UserTokenProvider for the token cast to succeed.
 */
package app.library;

import androidx.annotation.NonNull;
import app.api.url.ApiService;
import app.cache.loader.GatewayConverter;
import app.cache.loader.TrackListLoader;
import app.cache.loader.RequestFactory;
import app.data.artist.error.RethrowingErrorHandler;
import app.database.core.AppDatabase;
import app.di.UserTokenProvider;
import app.dynamicpage.converter.CustomDynamicPageJsonEntityConverter;
import app.dynamicpage.model.DynamicPage;
import app.json.mapping.AppContextHolder;
import app.model.parsers.DynamicPageParser;
import app.network.Describable;
import app.network.exceptions.MapperFunction;
import app.page.AppPageRequest;
import app.request.RequestBuilder2;
import app.request2.LoadStrategy;
import app.timing.Clock;
import app.user.PreferenceStore;
import io.reactivex.Observable;

public final class PageRepository {

    @NonNull
    public final AppContextHolder spongeController;

    @NonNull
    public final ApiService gatewayApi;

    @NonNull
    public final PreferenceStore userProvider;

    @NonNull
    public final Clock serverTimeProvider;

    public PageRepository(@NonNull ApiService apiService, @NonNull AppContextHolder appContextHolder, @NonNull PreferenceStore preferenceStore, @NonNull Clock cacheStore) {
        this.gatewayApi = apiService;
        this.spongeController = appContextHolder;
        this.userProvider = preferenceStore;
        this.serverTimeProvider = cacheStore;
    }

    @NonNull
    public final Observable<DynamicPage> loadPage(@NonNull String pageKey, @NonNull LoadStrategy loadStrategy) {
        ApiService apiService = this.gatewayApi;
        String userToken = ((UserTokenProvider) this.userProvider).getUserToken();
        // The page key, the user token and the serverTimeProvider clock all go into
        // AppPageRequest, which fetchWithParams turns into the Describable.
        Describable fetchWithParams = apiService.fetchWithParams(new AppPageRequest(apiService, pageKey, userToken, this.serverTimeProvider));
        AppDatabase dzDatabaseHelper = this.spongeController.cacheStore;
        RequestFactory converterFactory = this.spongeController.dataManager;
        // Every call builds a new entity converter. It wires one DAO per content type, plus a
        // TrackListLoader over the recently played DAO from dataManager's database.
        CustomDynamicPageJsonEntityConverter entityConverter = new CustomDynamicPageJsonEntityConverter(dzDatabaseHelper,
                new TrackListLoader(converterFactory.database.recentlyPlayedDao), dzDatabaseHelper.albumDao,
                dzDatabaseHelper.playlistDao, dzDatabaseHelper.artistDao, dzDatabaseHelper.trackDao, dzDatabaseHelper.userDao,
                dzDatabaseHelper.themeRadioDao, dzDatabaseHelper.podcastDao, dzDatabaseHelper.liveStreamingLoader,
                dzDatabaseHelper.smartTrackListDao);
        // RethrowingErrorHandler is the converter's error handler, and the client comes from the
        // same dataManager that supplied the database.
        GatewayConverter converter = new GatewayConverter<>(entityConverter, converterFactory.client, new RethrowingErrorHandler<>());
        // MapperFunction applies DynamicPageParser to each loaded result, producing one
        // DynamicPage per emission.
        Observable<DynamicPage> page = this.spongeController.configStore.load(new RequestBuilder2(converter, fetchWithParams).setListener(loadStrategy).build())
                .map(new MapperFunction(new DynamicPageParser()));
        return page;
    }
}
