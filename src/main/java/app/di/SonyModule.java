/*
 * Declares how the app's object graph is built: each @Provides method turns already-built
 * dependencies into one object, and dagger feeds the outputs of some methods into the parameters
 * of others. Auth runs from PreferencesStore to AuthFieldsProvider, SecureStore and
 * AuthController; the controller then backs the user token provider and session-id provider, which
 * with the clock and key source set up the static ApiFacade. The AppContextHolder gathers the
 * cache database, request factory and cache pipeline that RequestRunner reads. Every method with
 * parameters checks them with Kotlin's Intrinsics, which throw on null, and the module itself
 * holds no fields.
 */
package app.di;

import android.content.Context;
import android.content.SharedPreferences;

import app.api.url.ApiFacade;
import app.api.url.ApiGateway;
import app.api.url.ApiService;
import app.api.url.CombinedParams;
import app.api.url.GatewayConfig;
import app.api.url.UserKeyDecryptionProvider;
import app.auth.AuthInterfaceImpl;
import app.auth.GatewayAuthInterceptor;
import app.auth.SecureStore;
import app.auth.gateway.ArlProvider;
import app.auth.gateway.AuthResultMapper;
import app.auth.gateway.AuthTokenProvider;
import app.auth.gateway.BlockingApiSessionProvider;
import app.auth.gateway.GatewayTokenSource;
import app.auth2.AuthController;
import app.auth2.AuthFieldsProvider;
import app.auth2.AuthInterceptor;
import app.auth2.PreferencesStore;
import app.settings.keys.KeyMarker;
import app.settings.keys.UserKeyMarker;
import app.cache.loader.CachedFetcher;
import app.cache.loader.PersistExecutor;
import app.cache.loader.RequestFactory;
import app.content.ContentRepository;
import app.content2.ContentTracksLoader;
import data.cursor.CursorAutoCloser;
import app.data.repository.RequestRunner;
import app.database.core.AppDatabase;
import app.deeplink.DeeplinkStorage;
import app.deeplink.NoOpLogger;
import app.deeplink.OptimizeFlag;
import app.deeplink.TimestampLogger;
import app.deeplink2.DeepLinkStore;
import app.json.mapping.AppContextHolder;
import app.library.AlbumRepository;
import app.library.ArtistRepository;
import app.library.AudioPresetStore;
import app.library.FavouritePlaylistRepository;
import app.library.PageRepository;
import app.library.UserLibraryRepository;
import app.logging.Logger;
import app.network.NetworkMonitor;
import app.network.interceptors.UserAgentInterceptor;
import app.player.controller.PlayerController2;
import app.navigation.Navigator;
import app.request2.HttpExecutor;
import app.request2.LoadSink;
import app.request2.SpongeCache;
import app.request2.TraceFactory;
import app.timing.Clock;
import app.user.PreferenceStore;
import com.garlemex.deezer360.app.SonyApp;
import dagger.Lazy;
import dagger.Provides;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.OkHttpClient;
import org.jetbrains.annotations.NotNull;

public final class SonyModule {
  /**
   * Returns the application object itself as the Context, so the Context handed to the other
   * methods here is the app instance.
   */
  @Provides
  @NotNull
  public final Context createAppContext(@NotNull SonyApp app) {
    Intrinsics.checkParameterIsNotNull(app, "appContext");
    return app;
  }

  /**
   * Wraps the context in a new PreferencesStore; this store is the start of the auth chain,
   * feeding createAuthMapper and also the playlist and content repositories.
   */
  @Provides
  @NotNull
  public final PreferencesStore createAuthSessionStore(@NotNull Context context) {
    Intrinsics.checkParameterIsNotNull(context, "context");
    return new PreferencesStore(context);
  }

  /**
   * Opens a SharedPreferences file in mode 0, which is Context.MODE_PRIVATE, and wraps it in a
   * DeepLinkStore; changing the file name makes the store start without previously saved values.
   */
  @Provides
  @NotNull
  public final DeepLinkStore createDeeplinkPrefs(@NotNull Context context) {
    Intrinsics.checkParameterIsNotNull(context, "context");
    String prefsName = "com.garlemex.sony.app.firebase.deeplink";
    SharedPreferences sharedPreferences = context.getSharedPreferences(prefsName, 0);
    Intrinsics.checkExpressionValueIsNotNull(sharedPreferences, "context.getSharedPrefere…PRIVATE\n                )");
    return new DeepLinkStore(sharedPreferences);
  }

  /**
   * Same pattern as the deep-link store but on its own file, backing the AudioPresetStore that
   * createContentRepository receives as its settings repository.
   */
  @Provides
  @NotNull
  public final AudioPresetStore createSettingsPrefs(@NotNull Context context) {
    Intrinsics.checkParameterIsNotNull(context, "context");
    String prefsName = "com.garlemex.sony.api.settings.prefs";
    SharedPreferences sharedPreferences = context.getSharedPreferences(prefsName, 0);
    Intrinsics.checkExpressionValueIsNotNull(sharedPreferences, "context.getSharedPrefere…PRIVATE\n                )");
    return new AudioPresetStore(sharedPreferences);
  }

  /**
   * Builds the flag that createLoggerFactory reads; its enabled field picks which of the two
   * logger types the whole graph uses.
   */
  @Provides
  @NotNull
  public final OptimizeFlag createLoggerConfig() {
    return new OptimizeFlag(false);
  }

  /**
   * Uses a different preferences file from createDeeplinkPrefs, so DeeplinkStorage and
   * DeepLinkStore read and write separate files.
   */
  @Provides
  @NotNull
  public final DeeplinkStorage createDeeplinkStore(@NotNull Context context) {
    Intrinsics.checkParameterIsNotNull(context, "context");
    String prefsName = "com.garlemex.sony.app.deeplink";
    SharedPreferences sharedPreferences = context.getSharedPreferences(prefsName, 0);
    Intrinsics.checkExpressionValueIsNotNull(sharedPreferences, "context.getSharedPrefere…PRIVATE\n                )");
    return new DeeplinkStorage(sharedPreferences);
  }

  /**
   * When the flag is enabled this returns a TimestampLogger built with 32768L, otherwise a
   * NoOpLogger. The logger chosen here is the one passed to the cache database, request factory,
   * cache pipeline, trace factory and HTTP executor.
   */
  @Provides
  @NotNull
  public final Logger createLoggerFactory(@NotNull OptimizeFlag loggerFactory) {
    Intrinsics.checkParameterIsNotNull(loggerFactory, "loggerFactory");
    return loggerFactory.enabled ? new TimestampLogger(32768L) : new NoOpLogger();
  }

  /**
   * Assembles the AppContextHolder by filling its fields in dependency order: dispatcher, then
   * cacheStore, then dataManager, which reads both, then configStore, the cache pipeline. Later
   * steps read fields set by earlier ones, so the assignments can't be reordered freely.
   */
  @Provides
  @NotNull
  public final AppContextHolder createSpongeController(@NotNull Context context, @NotNull PreferenceStore userProvider, @NotNull Clock serverTimeProvider, @NotNull HttpExecutor networkRequestRunner, @NotNull Logger logger, @NotNull LoadSink profilerFactory, @NotNull NetworkMonitor connectivityHandler) {
    Intrinsics.checkParameterIsNotNull(context, "context");
    Intrinsics.checkParameterIsNotNull(userProvider, "userProvider");
    Intrinsics.checkParameterIsNotNull(serverTimeProvider, "serverTimeProvider");
    Intrinsics.checkParameterIsNotNull(networkRequestRunner, "networkRequestRunner");
    Intrinsics.checkParameterIsNotNull(logger, "logger");
    Intrinsics.checkParameterIsNotNull(profilerFactory, "profilerFactory");
    Intrinsics.checkParameterIsNotNull(connectivityHandler, "connectivityHandler");
    // The holder is created from the context first, and the database below reads the context back
    // from the holder's field rather than from the parameter.
    AppContextHolder spongeController = new AppContextHolder(context);
    ObjectMapperProvider objectMapperProvider = ObjectMapperProvider.INSTANCE;
    CursorAutoCloser cursorAutoCloser = new CursorAutoCloser(logger);
    // Kotlin's shared empty-list singleton, passed as the database's last constructor argument.
    kotlin.collections.EmptyList emptyValues = kotlin.collections.EmptyList.INSTANCE;
    // The dispatcher must be set before RequestFactory, which reads it from the holder in the next
    // steps.
    spongeController.dispatcher = objectMapperProvider;
    Context holderContext = spongeController.context;
    // The database must be assigned before RequestFactory and PersistExecutor take it. Renaming
    // "cache.db" starts with an empty cache.
    spongeController.cacheStore = new AppDatabase(holderContext, userProvider, serverTimeProvider, logger, cursorAutoCloser, "cache.db", emptyValues);
    spongeController.dataManager = new RequestFactory(spongeController.dispatcher, spongeController.cacheStore, logger);
    // CachedFetcher is set before PersistExecutor, and both share the logger; PersistExecutor
    // takes the database built above.
    spongeController.configStore = new SpongeCache.Builder(connectivityHandler)
        .setCacheRequestRunner(new CachedFetcher(serverTimeProvider, logger))
        .setConvertCacheRequestRunner(new PersistExecutor(spongeController.cacheStore, logger))
        .setCacheStore(networkRequestRunner)
        .setConverter(profilerFactory)
        .setConfig(logger)
        .build();
    // createRequestRunner later reads configStore from this holder, so every field must be set
    // before it is returned.
    return spongeController;
  }

  /**
   * Builds a RequestRunner over the holder's cache pipeline, so it relies on
   * createSpongeController having assigned configStore.
   */
  @Provides
  @NotNull
  public final RequestRunner createRequestRunner(@NotNull AppContextHolder spongeController) {
    Intrinsics.checkParameterIsNotNull(spongeController, "spongeController");
    return new RequestRunner(spongeController.configStore);
  }

  /**
   * The OkHttpClient comes as a dagger Lazy wrapped in CastingProvider, so the client is built
   * only when the executor first calls get(); later calls return the same client.
   */
  @Provides
  @NotNull
  public final HttpExecutor createNetworkRequestRunner(@NotNull Lazy<OkHttpClient> okHttpClient, @NotNull Logger logger) {
    Intrinsics.checkParameterIsNotNull(okHttpClient, "okHttpClient");
    Intrinsics.checkParameterIsNotNull(logger, "logger");
    return new HttpExecutor(new CastingProvider<>(okHttpClient), logger);
  }

  /**
   * Binds PreferenceStore to a UserTokenProvider that reads the token from the AuthController on
   * every call.
   */
  @Provides
  @NotNull
  public final PreferenceStore createUserProvider(@NotNull AuthController authController) {
    Intrinsics.checkParameterIsNotNull(authController, "authController");
    return new UserTokenProvider(authController);
  }

  /**
   * Returns a new SystemServerClock, the Clock used by the database, cache fetcher, page
   * repository and ApiFacade setup.
   */
  @Provides
  @NotNull
  public final Clock createServerTimeProvider() {
    return new SystemServerClock();
  }

  /**
   * Creates the NetworkMonitor that the cache pipeline builder in createSpongeController takes as
   * its first input.
   */
  @Provides
  @NotNull
  public final NetworkMonitor createConnectivityHandler(@NotNull Context context) {
    Intrinsics.checkParameterIsNotNull(context, "context");
    return new NetworkMonitor(context);
  }

  /**
   * Binds LoadSink to a TraceFactory sharing the selected logger; createSpongeController passes it
   * to the pipeline builder's setConverter.
   */
  @Provides
  @NotNull
  public final LoadSink createProfilerFactory(@NotNull Logger logger) {
    Intrinsics.checkParameterIsNotNull(logger, "logger");
    return new TraceFactory(logger);
  }

  /**
   * Unlike the album and artist repositories, the playlist repository also takes the auth
   * PreferencesStore.
   */
  @Provides
  @NotNull
  public final FavouritePlaylistRepository createPlaylistRepository(@NotNull AppContextHolder spongeController, @NotNull RequestRunner spongeObservableProvider, @NotNull ApiService gatewayApi, @NotNull PreferencesStore authSession, @NotNull PreferenceStore userProvider) {
    Intrinsics.checkParameterIsNotNull(spongeController, "spongeController");
    Intrinsics.checkParameterIsNotNull(spongeObservableProvider, "spongeObservableProvider");
    Intrinsics.checkParameterIsNotNull(gatewayApi, "gatewayApi");
    Intrinsics.checkParameterIsNotNull(authSession, "authSession");
    Intrinsics.checkParameterIsNotNull(userProvider, "userProvider");
    return new FavouritePlaylistRepository(spongeController, spongeObservableProvider, gatewayApi, authSession, userProvider);
  }

  /**
   * Receives the holder, runner, API service and user store; AlbumRepositoryFactory calls this
   * method to supply the binding.
   */
  @Provides
  @NotNull
  public final AlbumRepository createAlbumRepository(@NotNull AppContextHolder spongeController, @NotNull RequestRunner spongeObservableProvider, @NotNull ApiService gatewayApi, @NotNull PreferenceStore userProvider) {
    Intrinsics.checkParameterIsNotNull(spongeController, "spongeController");
    Intrinsics.checkParameterIsNotNull(spongeObservableProvider, "spongeObservableProvider");
    Intrinsics.checkParameterIsNotNull(gatewayApi, "gatewayApi");
    Intrinsics.checkParameterIsNotNull(userProvider, "userProvider");
    return new AlbumRepository(spongeController, spongeObservableProvider, gatewayApi, userProvider);
  }

  /**
   * Takes the same inputs as createAlbumRepository; ArtistRepositoryFactory calls this method
   * under its own name.
   */
  @Provides
  @NotNull
  public final ArtistRepository createSpongeArtistRepository(@NotNull AppContextHolder spongeController, @NotNull RequestRunner spongeObservableProvider, @NotNull ApiService gatewayApi, @NotNull PreferenceStore userProvider) {
    Intrinsics.checkParameterIsNotNull(spongeController, "spongeController");
    Intrinsics.checkParameterIsNotNull(spongeObservableProvider, "spongeObservableProvider");
    Intrinsics.checkParameterIsNotNull(gatewayApi, "gatewayApi");
    Intrinsics.checkParameterIsNotNull(userProvider, "userProvider");
    return new ArtistRepository(spongeController, spongeObservableProvider, gatewayApi, userProvider);
  }

  /**
   * Takes the Clock but no RequestRunner, unlike the other repository methods here.
   */
  @Provides
  @NotNull
  public final PageRepository createDynamicPageRepository(@NotNull ApiService gatewayApi, @NotNull AppContextHolder spongeController, @NotNull PreferenceStore userProvider, @NotNull Clock serverTimeProvider) {
    Intrinsics.checkParameterIsNotNull(gatewayApi, "gatewayApi");
    Intrinsics.checkParameterIsNotNull(spongeController, "spongeController");
    Intrinsics.checkParameterIsNotNull(userProvider, "userProvider");
    Intrinsics.checkParameterIsNotNull(serverTimeProvider, "serverTimeProvider");
    return new PageRepository(gatewayApi, spongeController, userProvider, serverTimeProvider);
  }

  /**
   * Needs no user store, only the holder, runner and API service.
   */
  @Provides
  @NotNull
  public final UserLibraryRepository createRecentlyPlayedRepository(@NotNull AppContextHolder spongeController, @NotNull RequestRunner spongeObservableProvider, @NotNull ApiService gatewayApi) {
    Intrinsics.checkParameterIsNotNull(spongeController, "spongeController");
    Intrinsics.checkParameterIsNotNull(spongeObservableProvider, "spongeObservableProvider");
    Intrinsics.checkParameterIsNotNull(gatewayApi, "gatewayApi");
    return new UserLibraryRepository(spongeController, spongeObservableProvider, gatewayApi);
  }

  /**
   * Wraps the ContentRepository built by createContentRepository in a ContentTracksLoader.
   */
  @Provides
  @NotNull
  public final ContentTracksLoader createCoreApiHolder(@NotNull ContentRepository coreAPIManager) {
    Intrinsics.checkParameterIsNotNull(coreAPIManager, "coreAPIManager");
    return new ContentTracksLoader(coreAPIManager);
  }

  /**
   * Creates a Navigator with no dependencies.
   */
  @Provides
  @NotNull
  public final Navigator createDefaultQueue() {
    return new Navigator();
  }

  /**
   * Builds the key source in three layers: a BlockingApiSessionProvider over the SecureStore, an
   * AuthTokenProvider made by a factory bound to the context, and a GatewayTokenSource around
   * that. createGatewayApi passes the result to ApiFacade.initialize.
   */
  @Provides
  @NotNull
  public final UserKeyDecryptionProvider createUserInfoKeyProvider(@NotNull Context context, @NotNull SecureStore authInterface) {
    Intrinsics.checkParameterIsNotNull(context, "context");
    Intrinsics.checkParameterIsNotNull(authInterface, "authInterface");
    Intrinsics.checkParameterIsNotNull(context, "context");
    BlockingApiSessionProvider sessionProvider = new BlockingApiSessionProvider(authInterface);
    AuthTokenProvider tokenProvider = new AuthTokenProvider.Factory(context).create(sessionProvider);
    return new GatewayTokenSource(tokenProvider);
  }

  /**
   * Wraps the session store; createGatewayAuthInterface later casts the returned object to two
   * marker interfaces.
   */
  @Provides
  @NotNull
  public final AuthFieldsProvider createAuthMapper(@NotNull PreferencesStore authSession) {
    Intrinsics.checkParameterIsNotNull(authSession, "authSession");
    return new AuthFieldsProvider(authSession);
  }

  /**
   * Registers the same AuthFieldsProvider object as both the user and the API mapper of the
   * AuthResultMapper, then builds an AuthInterfaceImpl around it. createOkHttpClient casts the
   * SecureStore back to AuthInterfaceImpl, so it relies on this method returning that class.
   */
  @Provides
  @NotNull
  public final SecureStore createGatewayAuthInterface(@NotNull Context context, @NotNull AuthFieldsProvider authMapper) {
    Intrinsics.checkParameterIsNotNull(context, "context");
    Intrinsics.checkParameterIsNotNull(authMapper, "authMapper");
    // Both casts require the bound AuthFieldsProvider to implement UserKeyMarker and
    // KeyMarker. Otherwise they throw ClassCastException.
    UserKeyMarker userAuthMapper = (UserKeyMarker) authMapper;
    KeyMarker apiAuthMapper = (KeyMarker) authMapper;
    AuthResultMapper gatewayAuthMappers = (new AuthResultMapper.Builder()).addUserAuthMapper(userAuthMapper).addApiAuthMapper(apiAuthMapper).build();
    Intrinsics.checkParameterIsNotNull(context, "context");
    Intrinsics.checkParameterIsNotNull(gatewayAuthMappers, "gatewayAuthMappers");
    // 6 is the default-arguments mask: the two null parameters take their defaults
    return new AuthInterfaceImpl(context, null, null, gatewayAuthMappers, 6);
  }

  /**
   * The controller built here is read by UserTokenProvider, SidProvider, the HTTP auth interceptor
   * and ContentRepository.
   */
  @Provides
  @NotNull
  public final AuthController createAuthController(@NotNull SecureStore authInterface) {
    Intrinsics.checkParameterIsNotNull(authInterface, "authInterface");
    return new AuthController(authInterface);
  }

  /**
   * Binds the API's session-id interface to the adapter of the same simple name in this package;
   * the fully qualified name tells the two apart.
   */
  @Provides
  @NotNull
  public final app.api.url.SidProvider createSidProvider(@NotNull AuthController authController) {
    Intrinsics.checkParameterIsNotNull(authController, "authController");
    return new SidProvider(authController);
  }

  /**
   * Initializes the static ApiFacade with a new AppInfo and the session, user, clock and key
   * providers, then returns the service it exposes. Initialization has to come before
   * getApiService; createOkHttpClient also calls ApiFacade.getApiService directly, and its
   * gatewayApi parameter makes dagger run this method first.
   */
  @Provides
  @NotNull
  public final ApiService createGatewayApi(@NotNull Context context, @NotNull app.api.url.SidProvider sidProvider, @NotNull PreferenceStore userProvider, @NotNull Clock serverTimeProvider, @NotNull UserKeyDecryptionProvider userInfoKeyProvider) {
    Intrinsics.checkParameterIsNotNull(context, "context");
    Intrinsics.checkParameterIsNotNull(sidProvider, "sidProvider");
    Intrinsics.checkParameterIsNotNull(userProvider, "userProvider");
    Intrinsics.checkParameterIsNotNull(serverTimeProvider, "serverTimeProvider");
    Intrinsics.checkParameterIsNotNull(userInfoKeyProvider, "userInfoKeyProvider");
    ApiFacade.initialize(context, new AppInfo(), sidProvider, userProvider, serverTimeProvider, userInfoKeyProvider);
    return ApiFacade.getApiService();
  }

  /**
   * Adds three interceptors in order: AuthInterceptor, GatewayAuthInterceptor, then
   * UserAgentInterceptor. OkHttp runs application interceptors in the order added, so both auth
   * interceptors handle a request before the user-agent one.
   */
  @Provides
  @NotNull
  public final OkHttpClient createOkHttpClient(@NotNull ApiService gatewayApi, @NotNull SecureStore authInterface, @NotNull AuthController authController) {
    Intrinsics.checkParameterIsNotNull(gatewayApi, "gatewayApi");
    Intrinsics.checkParameterIsNotNull(authInterface, "authInterface");
    Intrinsics.checkParameterIsNotNull(authController, "authController");
    OkHttpClient.Builder builder = new OkHttpClient.Builder();
    builder.addInterceptor(new AuthInterceptor(authController, gatewayApi));
    AuthInterfaceImpl authInterfaceImpl = (AuthInterfaceImpl) authInterface;
    // Reads the service from ApiFacade again instead of using the gatewayApi parameter.
    builder.addInterceptor(new GatewayAuthInterceptor(authInterfaceImpl, ApiFacade.getApiService()));
    // The casts require the gateway to be ApiGateway and its params CombinedParams, or they throw
    // ClassCastException.
    GatewayConfig gatewayConfig = ((ApiGateway) gatewayApi).getSessionStore();
    CombinedParams params = (CombinedParams) gatewayConfig.params;
    // The user agent is computed once, when this client is created, from the gateway's
    // CombinedParams.
    builder.addInterceptor(new UserAgentInterceptor(params.userAgentBuilder.build(params)));
    OkHttpClient okHttpClient = builder.build();
    Intrinsics.checkExpressionValueIsNotNull(okHttpClient, "builder.build()");
    return okHttpClient;
  }

  /**
   * Joins the repositories, the auth objects, the audio preset store and the player controller
   * into one ContentRepository, which createCoreApiHolder then wraps.
   */
  @Provides
  @NotNull
  public final ContentRepository createContentRepository(@NotNull AuthController authController, @NotNull PreferenceStore userProvider, @NotNull PreferencesStore authSession, @NotNull FavouritePlaylistRepository playlistRepository, @NotNull AlbumRepository albumRepository, @NotNull ArtistRepository artistRepository, @NotNull UserLibraryRepository recentlyPlayedRepository, @NotNull PageRepository dynamicPageRepository, @NotNull AudioPresetStore settingsRepository, @NotNull PlayerController2 playerController) {
    Intrinsics.checkParameterIsNotNull(authController, "authController");
    Intrinsics.checkParameterIsNotNull(userProvider, "userProvider");
    Intrinsics.checkParameterIsNotNull(authSession, "authSession");
    Intrinsics.checkParameterIsNotNull(playlistRepository, "playlistRepository");
    Intrinsics.checkParameterIsNotNull(albumRepository, "albumRepository");
    Intrinsics.checkParameterIsNotNull(artistRepository, "artistRepository");
    Intrinsics.checkParameterIsNotNull(recentlyPlayedRepository, "recentlyPlayedRepository");
    Intrinsics.checkParameterIsNotNull(dynamicPageRepository, "dynamicPageRepository");
    Intrinsics.checkParameterIsNotNull(settingsRepository, "settingsRepository");
    Intrinsics.checkParameterIsNotNull(playerController, "playerController");
    return new ContentRepository(authController, userProvider, authSession, playlistRepository, albumRepository, artistRepository, recentlyPlayedRepository, dynamicPageRepository, settingsRepository, playerController);
  }
}
