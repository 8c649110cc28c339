/*
 * Builds the application's object graph from hand-wired Dagger providers and fills the service
 * fields of its activities and fragments. The constructor creates every provider in dependency
 * order and wraps most of them in DoubleCheck, so each of those services is built at most once per
 * component, on its first get(). injectorMap() exposes one injector-factory provider per screen
 * class. A factory's create() returns a small inner injector whose inject() reads the shared
 * provider fields of this component and assigns the results into the screen's fields. Builder is
 * the entry point: it takes the application object and passes it, with fresh module instances, to
 * the constructor.
 */
package app.music.client.di;

import android.content.Context;

import app.content.ContentRepository;
import app.catalog.ArtistsFragment;
import app.catalog.SelectionsCatalogFragment;
import app.content.viewer.ContentViewerFragment;
import app.content.viewer.FilterableContentViewerFragment;
import app.content.detail.ContentDetailFragment;
import app.content.detail.FavoriteTracksFragment;
import app.auth2.AuthController;
import app.auth2.AuthFieldsProvider;
import app.auth2.PreferencesStore;
import app.library.AlbumRepository;
import app.library.ArtistRepository;
import app.library.AudioPresetStore;
import app.library.FavouritePlaylistRepository;
import app.library.PageRepository;
import app.library.UserLibraryRepository;
import app.deeplink.DeeplinkStorage;
import app.deeplink.OptimizeFlag;
import app.deeplink2.DeepLinkStore;
import app.navigation.Navigator;
import app.player.controller.PlayerController2;
import app.content2.ContentTracksLoader;
import app.usercollection.UserCollectionFragment;
import app.di.*;
import app.api.url.ApiService;
import app.api.url.SidProvider;
import app.api.url.UserKeyDecryptionProvider;
import app.auth.SsoAccountSource;
import app.auth.SecureStore;
import app.user.PreferenceStore;
import app.network.NetworkMonitor;
import app.timing.Clock;
import app.data.repository.RequestRunner;
import app.json.mapping.AppContextHolder;
import app.jukebox.MainHandlerProvider;
import c.c.a.j.download.TrackParcelable;
import app.jukebox.messaging.MessengerClient;
import app.jukebox.messaging.MessengerFactory;
import app.playback.provider.PlaybackStore;
import app.log.sender.LogSender;
import app.logging.Logger;
import app.playback.status.PlaybackTracker;
import app.request2.HttpExecutor;
import app.request2.LoadSink;

import com.garlemex.deezer360.app.SonyApp;
import com.garlemex.deezer360.login.LoginFragment;
import com.garlemex.deezer360.login.SSOLoginFragment;
import com.garlemex.deezer360.login.SplashFragment;
import com.garlemex.deezer360.login.StartupActivity;
import com.garlemex.deezer360.navigation.NavigationActivity;
import com.garlemex.deezer360.player.PlayerFragment;
import com.garlemex.deezer360.profile.ProfileActivity;
import com.garlemex.deezer360.settings.AppSettingsActivity;
import com.garlemex.deezer360.settings.AudioSettingsActivity;
import com.garlemex.deezer360.sony_onboarding.HaveATryFragment;
import com.garlemex.deezer360.sony_onboarding.OptimizeSonyConfigurationFragment;
import com.garlemex.deezer360.sony_onboarding.SonyOnBoardingActivity;
import com.garlemex.sony.player.queue.QueueListActivity;

import dagger.android.AndroidInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;

import java.util.Map;

import javax.inject.Provider;

/**
 * The raw (Provider) casts in injectorMap() and the raw return of getPlaybackManagerProvider()
 * need the unchecked and rawtypes warnings suppressed. Many field names do not describe the type
 * they provide, so trace a dependency by each field's generic type, not by its name.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class DaggerAppComponent implements Component {
  // Holds the application object given to the constructor; InstanceFactory returns that same
  // object on every get(), so no scoping wrapper is needed.
  private Provider<SonyApp> sonyApp;
  // The application Context is built from the provider above and shared through DoubleCheck; most
  // factories below receive it, so it must be assigned before all of them.
  private Provider<Context> context;
  // The messaging-side providers from appModule, this one supplying MessengerFactory, are combined
  // by the client and player controller factories further down.
  private Provider<MessengerFactory> storageProvider;
  private Provider<MessengerClient.ServiceBinder> cacheProvider;
  private Provider<MessengerClient> repositoryProvider;
  private Provider<MainHandlerProvider> preferencesProvider;
  private Provider<PlaybackStore> networkProvider;
  private Provider<TrackParcelable> clockProvider;
  // This provider is not wrapped in DoubleCheck, so this class adds no caching: each consumer that
  // calls get() goes back to ConnectivityProvider for its Clock.
  private Provider<Clock> dataSourceProvider;
  // Public, like userProvider, playbackProvider, playerControllerProvider, eventBusProvider and
  // configProvider, so code outside this class can reach these providers directly.
  public Provider<NetworkMonitor> cryptoProvider;
  // Unscoped here; AuthMapperFactory receives this provider itself rather than a built value, and
  // getSettingsStore() reaches the same static factory without using this field.
  private Provider<PreferencesStore> authStoreProvider;
  private Provider<AuthFieldsProvider> sessionStoreProvider;
  private Provider<SecureStore> accountProvider;
  public Provider<AuthController> userProvider;
  private Provider<SidProvider> playerProvider;
  private Provider<PreferenceStore> queueProvider;
  private Provider<UserKeyDecryptionProvider> trackListProvider;
  public Provider<ApiService> playbackProvider;
  private Provider<okhttp3.OkHttpClient> trackPlayerProvider;
  // Unscoped OptimizeFlag provider; it feeds the Logger provider and, separately,
  // PlayerController2.
  private Provider<OptimizeFlag> audioProvider;
  private Provider<Logger> audioEngineProvider;
  private Provider<HttpExecutor> homeProvider;
  private Provider<LoadSink> searchProvider;
  private Provider<AppContextHolder> navigationProvider;
  private Provider<RequestRunner> albumProvider;
  private Provider<LogSender> logSenderProvider;
  private Provider<PlaybackTracker> profileProvider;
  // The PlayerController2 singleton; ten of the twenty screen injectors assign it, and
  // ContentRepository receives it as well.
  public Provider<PlayerController2> playerControllerProvider;
  private Provider<FavouritePlaylistRepository> authProvider;
  private Provider<AlbumRepository> sessionProvider;
  private Provider<ArtistRepository> userSettingsProvider;
  private Provider<UserLibraryRepository> offlineProvider;
  private Provider<PageRepository> deviceProvider;
  private Provider<AudioPresetStore> audioPresetProvider;
  // The ContentRepository singleton, assigned by thirteen of the screen injectors, under the field
  // names coreAPIManager or coreApiManager.
  public Provider<ContentRepository> eventBusProvider;
  // Providers of the per-screen injector factories registered in injectorMap(); each is
  // constructed with this component as its only argument.
  private Provider<StartupBinding.StartupBuilder> startupFactory;
  private Provider<OnBoardingBinding.OnBoardingBuilder> onboardingFactory;
  private Provider<NavigationBinding.NavigationBuilder> navigationFactory;
  private Provider<ProfileBinding.ProfileBuilder> profileFactory;
  private Provider<AudioSettingsBinding.AudioSettingsBuilder> audioSettingsFactory;
  private Provider<AppSettingsBinding.AppSettingsBuilder> appSettingsFactory;
  private Provider<QueueListBinding.QueueListBuilder> queueListFactory;
  private Provider<SplashFragmentSubcomponent.Builder> splashFactory;
  private Provider<ProviderOfLoginFragment.ProviderOfLoginFragmentFactory> loginFactory;
  private Provider<SSOLoginFragmentSubcomponent.Builder> ssoLoginFactory;
  private Provider<ProviderOfDataStore.ProviderOfDataStoreFactory> artistsFragmentFactory;
  private Provider<ContentSubcomponent.Builder> settingsFragmentFactory;
  private Provider<PlayerStateProvider.PlayerStateFactory> searchFragmentFactory;
  private Provider<ProviderOfContentViewerFragment.ProviderOfContentViewerFragmentFactory> searchResultsFactory;
  private Provider<ProviderOfContentDetailFragment.ProviderOfContentDetailFragmentFactory> itemViewFactory;
  private Provider<ProviderOfFavoriteTracksFragment.ProviderOfFavoriteTracksFragmentFactory> detailRowFactory;
  private Provider<ProviderOfFilterableContentViewerFragment.ProviderOfFilterableContentViewerFragmentFactory> detailsFragmentFactory;
  private Provider<ProviderOfPlayerFragment.ProviderOfPlayerFragmentFactory> playerFragmentFactory;
  private Provider<ProviderOfOptimizeFragment.ProviderOfOptimizeFragmentFactory> optimizeConfigFactory;
  private Provider<ProviderOfHaveATryFragment.ProviderOfHaveATryFragmentFactory> haveATryFactory;
  public Provider<DeeplinkStorage> configProvider;
  private Provider<DeepLinkStore> playbackManagerProvider;
  private Provider<Navigator> settingsProvider;
  private Provider<ContentTracksLoader> eventsProvider;
  // The only provider built from storageModule; the splash fragment is the only screen that reads
  // it.
  private Provider<SsoAccountSource> splashDataProvider;
  // Kept after construction because getSettingsStore() needs a module to call the static provide
  // method; the constructor itself uses its parameter.
  private final SonyModule mainModule;

  // Assigns providers in strict dependency order: each factory receives the provider fields it
  // needs, and Java passes whatever a field holds at that moment, so moving an assignment below
  // one of its consumers would hand that consumer a null provider. Only providers are stored here
  // and the shown code calls no get(), so services are built when injection first asks for them.
  // storageModule serves splashDataProvider alone; appModule serves the messaging, logging and
  // player providers.
  public DaggerAppComponent(SonyModule mainModule, StorageModule storageModule, AppModule appModule, SonyApp sonyApp) {
    this.mainModule = mainModule;
    this.sonyApp = InstanceFactory.create(sonyApp);
    // Depends on the application provider assigned on the line above.
    this.context = DoubleCheck.provider(new AppContextFactory(mainModule, this.sonyApp));
    this.storageProvider = DoubleCheck.provider(new CoreHolderFactory(appModule));
    this.cacheProvider = DoubleCheck.provider(new ChannelFactory(appModule, context));
    // The messaging client takes the factory and binder providers created on the two lines above,
    // so those lines must stay first.
    this.repositoryProvider = DoubleCheck.provider(new ClientFactory(appModule, context, storageProvider, cacheProvider));
    this.preferencesProvider = DoubleCheck.provider(new ConfigFactory(appModule));
    this.networkProvider =
        DoubleCheck.provider(new MessengerFactoryProvider(appModule, context));
    this.clockProvider =
        DoubleCheck.provider(new ExecutorFactory(appModule));
    // Left unscoped, unlike its neighbours; ConnectivityProvider is consulted on each get().
    this.dataSourceProvider = new ConnectivityProvider(mainModule);
    this.cryptoProvider =
        DoubleCheck.provider(new ConnectivityHandlerFactory(mainModule, this.context));
    // The preference store and field mapper are unscoped, but the SecureStore built from them is
    // wrapped in DoubleCheck, so every later consumer of the account store shares one instance.
    this.authStoreProvider =
        new AuthSessionStoreFactory(mainModule, this.context);
    this.sessionStoreProvider =
        new AuthMapperFactory(mainModule, this.authStoreProvider);
    this.accountProvider =
        DoubleCheck.provider(
            new AuthInterfaceFactory(
                mainModule, this.context, this.sessionStoreProvider));
    // AuthController sits on the shared SecureStore; the SidProvider and PreferenceStore on the
    // next lines depend on it, and through them so does the ApiService.
    this.userProvider =
        DoubleCheck.provider(new AuthControllerFactory(mainModule, this.accountProvider));
    this.playerProvider =
        DoubleCheck.provider(new RequestFactory(mainModule, this.userProvider));
    this.queueProvider =
        DoubleCheck.provider(new AdapterFactory(mainModule, this.userProvider));
    this.trackListProvider =
        DoubleCheck.provider(new UserKeyDecryptionProviderFactory(mainModule, this.context, this.accountProvider));
    // ApiService needs Context, SidProvider, PreferenceStore, Clock and the user key decryption
    // provider, so all five must already be assigned when this line runs.
    this.playbackProvider =
        DoubleCheck.provider(
            new ApiClientProvider(
                mainModule,
                this.context,
                this.playerProvider,
                this.queueProvider,
                this.dataSourceProvider,
                this.trackListProvider));
    // The OkHttpClient provider depends on the ApiService together with the account store and the
    // auth controller.
    this.trackPlayerProvider =
        DoubleCheck.provider(
            new PlaybackProvider(
                mainModule,
                this.playbackProvider,
                this.accountProvider,
                this.userProvider));
    // OptimizeFlag and Logger stay unscoped; Logger receives the OptimizeFlag provider and then
    // feeds HttpExecutor, LoadSink and AppContextHolder below.
    this.audioProvider = new SettingsProvider(mainModule);
    this.audioEngineProvider = new ConsentProvider(mainModule, this.audioProvider);
    this.homeProvider =
        DoubleCheck.provider(
            new DaoFactory(mainModule, this.trackPlayerProvider, this.audioEngineProvider));
    this.searchProvider =
        DoubleCheck.provider(new ServerTimeProvider(mainModule, this.audioEngineProvider));
    // AppContextHolder gathers eight inputs, including the network monitor; it becomes the hub
    // handed to RequestRunner, LogSender and the library repositories.
    this.navigationProvider =
        DoubleCheck.provider(
            new ManagerFactory(
                mainModule,
                this.context,
                this.queueProvider,
                this.dataSourceProvider,
                this.homeProvider,
                this.audioEngineProvider,
                this.searchProvider,
                this.cryptoProvider));
    this.albumProvider =
        DoubleCheck.provider(new StoreFactory(mainModule, this.navigationProvider));
    // LogSender comes from appModule but mixes mainModule services: ApiService, AuthController,
    // AppContextHolder, RequestRunner, the network monitor and Clock.
    this.logSenderProvider =
        DoubleCheck.provider(
            new BatchLogProvider(
                appModule,
                this.context,
                this.playbackProvider,
                this.userProvider,
                this.navigationProvider,
                this.albumProvider,
                this.cryptoProvider,
                this.dataSourceProvider));
    // PlaybackTracker takes the LogSender provider, so it has to follow the assignment above.
    this.profileProvider =
        DoubleCheck.provider(
            new PlayerFactory(
                appModule,
                this.context,
                this.dataSourceProvider,
                this.cryptoProvider,
                this.logSenderProvider,
                this.queueProvider));
    // PlayerController2 combines the five messaging providers from appModule with Clock,
    // PlaybackTracker and OptimizeFlag; profileProvider must already be set.
    this.playerControllerProvider =
        DoubleCheck.provider(
            new SessionFactory(
                appModule,
                this.context,
                this.repositoryProvider,
                this.preferencesProvider,
                this.networkProvider,
                this.clockProvider,
                this.dataSourceProvider,
                this.profileProvider,
                this.audioProvider));
    // The five library repositories share AppContextHolder and ApiService, and most also take
    // RequestRunner and PreferenceStore; only this favourite playlist repository also takes the
    // PreferencesStore provider.
    this.authProvider =
        DoubleCheck.provider(
            new SpongeProvider(
                mainModule,
                this.navigationProvider,
                this.albumProvider,
                this.playbackProvider,
                this.authStoreProvider,
                this.queueProvider));
    this.sessionProvider =
        DoubleCheck.provider(
            new AlbumRepositoryFactory(
                mainModule,
                this.navigationProvider,
                this.albumProvider,
                this.playbackProvider,
                this.queueProvider));
    this.userSettingsProvider =
        DoubleCheck.provider(
            new ArtistRepositoryFactory(
                mainModule,
                this.navigationProvider,
                this.albumProvider,
                this.playbackProvider,
                this.queueProvider));
    this.offlineProvider =
        DoubleCheck.provider(
            new AuthProvider(
                mainModule, this.navigationProvider, this.albumProvider, this.playbackProvider));
    this.deviceProvider =
        DoubleCheck.provider(
            new GatewayProvider(
                mainModule,
                this.playbackProvider,
                this.navigationProvider,
                this.queueProvider,
                this.dataSourceProvider));
    // The audio preset store depends on Context alone.
    this.audioPresetProvider =
        DoubleCheck.provider(
            new ContextCoreFactory(mainModule, this.context));
    // ContentRepository is assembled after the other services because it takes all five
    // repositories, the preset store, the auth controller, both preference stores and
    // PlayerController2.
    this.eventBusProvider =
        DoubleCheck.provider(
            new CatalogServiceFactory(
                mainModule,
                this.userProvider,
                this.queueProvider,
                this.authStoreProvider,
                this.authProvider,
                this.sessionProvider,
                this.userSettingsProvider,
                this.offlineProvider,
                this.deviceProvider,
                this.audioPresetProvider,
                this.playerControllerProvider));
    // The injector-factory providers receive this component; the inner injectors read service
    // fields only when inject() runs, not when they are created.
    this.startupFactory = new StartupFactoryProvider(this);
    this.onboardingFactory = new OnBoardingFactoryProvider(this);
    this.navigationFactory = new NavigationFactoryProvider(this);
    this.profileFactory = new ProfileFactoryProvider(this);
    this.audioSettingsFactory = new AudioSettingsFactoryProvider(this);
    this.appSettingsFactory = new AppSettingsFactoryProvider(this);
    this.queueListFactory = new QueueListFactoryProvider(this);
    this.splashFactory = new SplashFactoryProvider(this);
    this.loginFactory = new LoginFactoryProvider(this);
    this.ssoLoginFactory = new SSOLoginFactoryProvider(this);
    this.artistsFragmentFactory = new ArtistsFactoryProvider(this);
    this.settingsFragmentFactory = new SelectionsCatalogFactoryProvider(this);
    this.searchFragmentFactory = new UserCollectionFactoryProvider(this);
    this.searchResultsFactory = new ContentViewerFactoryProvider(this);
    this.itemViewFactory = new ContentDetailFactoryProvider(this);
    this.detailRowFactory = new FavoriteTracksFactoryProvider(this);
    this.detailsFragmentFactory = new FilterableContentViewerFactoryProvider(this);
    this.playerFragmentFactory = new PlayerFragmentFactoryProvider(this);
    this.optimizeConfigFactory = new OptimizeConfigurationFactoryProvider(this);
    this.haveATryFactory = new HaveATryFactoryProvider(this);
    // These five come after the injector-factory providers, which works because nothing above
    // takes them as constructor arguments; eventsProvider must still follow eventBusProvider,
    // which it receives.
    this.configProvider = DoubleCheck.provider(new StorageFactory2(mainModule, context));
    this.playbackManagerProvider = DoubleCheck.provider(new DeviceInfoProvider(mainModule, context));
    this.settingsProvider = DoubleCheck.provider(new LogsProvider(mainModule));
    this.eventsProvider = DoubleCheck.provider(new ApiServiceFactory(mainModule, eventBusProvider));
    this.splashDataProvider = DoubleCheck.provider(new StorageFactory(storageModule, context));
  }

  // Bypasses authStoreProvider and calls the module's static provide method with the shared
  // Context. Nothing is cached here, so each of the four injectors that call it makes its own call
  // and receives whatever that method returns on that call.
  private PreferencesStore getSettingsStore() {
    return AuthSessionStoreFactory.provideAuthSessionStore(this.mainModule, context.get());
  }

  // Maps each activity or fragment class to the provider of its injector factory. The map is
  // presized to 20, matching the twenty put calls. The raw casts are needed because each field is
  // typed with its screen-specific builder rather than AndroidInjector.Factory. Adding a screen
  // means declaring a field, assigning it in the constructor and adding a put here; a class with
  // no entry has no injector in this map.
  public final Map<Class<?>, Provider<AndroidInjector.Factory<?>>> injectorMap() {
    return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(20)
        .put(StartupActivity.class, (Provider) startupFactory)
        .put(SonyOnBoardingActivity.class, (Provider) onboardingFactory)
        .put(NavigationActivity.class, (Provider) navigationFactory)
        .put(ProfileActivity.class, (Provider) profileFactory)
        .put(AudioSettingsActivity.class, (Provider) audioSettingsFactory)
        .put(AppSettingsActivity.class, (Provider) appSettingsFactory)
        .put(QueueListActivity.class, (Provider) queueListFactory)
        .put(SplashFragment.class, (Provider) splashFactory)
        .put(LoginFragment.class, (Provider) loginFactory)
        .put(SSOLoginFragment.class, (Provider) ssoLoginFactory)
        .put(ArtistsFragment.class, (Provider) artistsFragmentFactory)
        .put(SelectionsCatalogFragment.class, (Provider) settingsFragmentFactory)
        .put(UserCollectionFragment.class, (Provider) searchFragmentFactory)
        .put(ContentViewerFragment.class, (Provider) searchResultsFactory)
        .put(ContentDetailFragment.class, (Provider) itemViewFactory)
        .put(FavoriteTracksFragment.class, (Provider) detailRowFactory)
        .put(FilterableContentViewerFragment.class, (Provider) detailsFragmentFactory)
        .put(PlayerFragment.class, (Provider) playerFragmentFactory)
        .put(OptimizeSonyConfigurationFragment.class, (Provider) optimizeConfigFactory)
        .put(HaveATryFragment.class, (Provider) haveATryFactory)
        .build();
  }

  

  // Returns the provider untyped, so both callers cast its result to DeepLinkStore; the
  // DoubleCheck wrapper gives the navigation and startup activities the same store.
  private Provider getPlaybackManagerProvider() {
    return playbackManagerProvider;
  }

  
  // Injector for SplashFragment. The constructor ignores its fragment argument; the target is
  // passed again to inject(), so the same instance can inject any SplashFragment.
  private final class SplashMembersInjector implements SplashFragmentSubcomponent {
    private SplashMembersInjector(SplashFragment fragment) {
    }

    @Override
    public void inject(SplashFragment fragment) {splashMembersInjector(fragment);
    }

    /**
     * Both providers are read at injection time, so the SSO account source and the AuthController
     * are built on the first such call and later calls return those same instances.
     */
    private void splashMembersInjector(SplashFragment splashFragment) {
      splashFragment.ssoProvider = splashDataProvider.get();
      splashFragment.authController = userProvider.get();
    }
  }

  
  // Injector for ArtistsFragment, giving it the Navigator, the ContentRepository and
  // PlayerController2.
  private final class ArtistsFragmentMembersInjector implements ProviderOfDataStore {
    private ArtistsFragmentMembersInjector(ArtistsFragment fragment) {
    }

    @Override
    public void inject(ArtistsFragment fragment) {artistsFragmentMembersInjector(fragment);
    }

    private void artistsFragmentMembersInjector(
        ArtistsFragment artistsFragment) {
      artistsFragment.navigationManager = settingsProvider.get();
      artistsFragment.coreApiManager = eventBusProvider.get();
      artistsFragment.playerController = playerControllerProvider.get();
    }
  }

  
  // Injector for SelectionsCatalogFragment; besides the Navigator, ContentRepository and player
  // controller it also resolves the tracks loader.
  private final class SettingsFragmentMembersInjector implements ContentSubcomponent {
    private SettingsFragmentMembersInjector(SelectionsCatalogFragment fragment) {
    }

    @Override
    public void inject(SelectionsCatalogFragment fragment) {settingsFragmentMembersInjector(fragment);
    }

    private void settingsFragmentMembersInjector(
        SelectionsCatalogFragment settingsFragment) {
      settingsFragment.navigationManager = settingsProvider.get();
      // Resolved only for its side effect; the loader is not injected here.
      eventsProvider.get();
      settingsFragment.coreAPIManager = eventBusProvider.get();
      settingsFragment.playerController = playerControllerProvider.get();
    }
  }

  
  // Injector for UserCollectionFragment. Unlike the catalog injectors, it supplies a
  // PreferencesStore instead of a player controller.
  private final class SearchFragmentMembersInjector implements PlayerStateProvider {
    private SearchFragmentMembersInjector(UserCollectionFragment fragment) {
    }

    @Override
    public void inject(UserCollectionFragment fragment) {selectionFragmentMembersInjector(fragment);
    }

    private void selectionFragmentMembersInjector(
        UserCollectionFragment selectionFragment) {
      selectionFragment.navigationManager = settingsProvider.get();
      selectionFragment.coreAPIManager = eventBusProvider.get();
      // This value comes from a new call to getSettingsStore(), not from a shared instance held by
      // this component.
      selectionFragment.authSession = getSettingsStore();
    }
  }

  
  // Injector for ContentViewerFragment; it sets the same three fields as the catalog injector but
  // resolves the loader after the repository is assigned rather than before.
  private final class SearchResultsMembersInjector implements ProviderOfContentViewerFragment {
    private SearchResultsMembersInjector(ContentViewerFragment fragment) {
    }

    @Override
    public void inject(ContentViewerFragment fragment) {searchResultsFragmentMembersInjector(fragment);
    }

    private void searchResultsFragmentMembersInjector(
        ContentViewerFragment searchResultsFragment) {
      searchResultsFragment.navigationManager = settingsProvider.get();
      searchResultsFragment.coreAPIManager = eventBusProvider.get();
      // Resolved only for its side effect; the loader is not injected here.
      eventsProvider.get();
      searchResultsFragment.playerController = playerControllerProvider.get();
    }
  }

  
  // Injector for ContentDetailFragment; it sets the same fields as the favourite tracks injector,
  // and neither one touches the tracks loader.
  private final class ItemViewMembersInjector implements ProviderOfContentDetailFragment {
    private ItemViewMembersInjector(ContentDetailFragment fragment) {
    }

    @Override
    public void inject(ContentDetailFragment fragment) {itemViewFragmentMembersInjector(fragment);
    }

    private void itemViewFragmentMembersInjector(ContentDetailFragment itemViewFragment) {
      itemViewFragment.navigationManager = settingsProvider.get();
      itemViewFragment.playerController = playerControllerProvider.get();
      itemViewFragment.coreAPIManager = eventBusProvider.get();
    }

    
  }

  
  // Injector for FavoriteTracksFragment; it assigns the Navigator, the player controller and the
  // repository.
  private final class DetailRowMembersInjector implements ProviderOfFavoriteTracksFragment {
    private DetailRowMembersInjector(FavoriteTracksFragment fragment) {
    }

    @Override
    public void inject(FavoriteTracksFragment fragment) {detailRowFragmentMembersInjector(fragment);
    }

    private void detailRowFragmentMembersInjector(
        FavoriteTracksFragment detailRowFragment) {
      detailRowFragment.navigationManager = settingsProvider.get();
      detailRowFragment.playerController = playerControllerProvider.get();
      detailRowFragment.coreAPIManager = eventBusProvider.get();
    }

  }

  
  // Injector for FilterableContentViewerFragment; its fields and loader access match the
  // ContentViewerFragment injector.
  private final class DetailsFragmentMembersInjector implements ProviderOfFilterableContentViewerFragment {
    private DetailsFragmentMembersInjector(FilterableContentViewerFragment fragment) {
    }

    @Override
    public void inject(FilterableContentViewerFragment fragment) {detailsFragmentMembersInjector(fragment);
    }

    private void detailsFragmentMembersInjector(
        FilterableContentViewerFragment detailsFragment) {
      detailsFragment.navigationManager = settingsProvider.get();
      detailsFragment.coreAPIManager = eventBusProvider.get();
      // Resolved only for its side effect; the loader is not injected here.
      eventsProvider.get();
      detailsFragment.playerController = playerControllerProvider.get();
    }
  }

  
  // Injector for PlayerFragment; it gets no Navigator, only the player controller and the
  // repository.
  private final class PlayerFragmentMembersInjector implements ProviderOfPlayerFragment {
    private PlayerFragmentMembersInjector(PlayerFragment fragment) {
    }

    @Override
    public void inject(PlayerFragment fragment) {playerFragmentMembersInjector(fragment);
    }

    private void playerFragmentMembersInjector(PlayerFragment playerFragment) {
      playerFragment.playerController = playerControllerProvider.get();
      playerFragment.coreAPIManager = eventBusProvider.get();
    }
  }

  
  // Injector for the optimize configuration fragment; it assigns only the DeeplinkStorage
  // singleton from configProvider.
  private final class OptimizeConfigMembersInjector implements ProviderOfOptimizeFragment {
    private OptimizeConfigMembersInjector(OptimizeSonyConfigurationFragment fragment) {
    }

    @Override
    public void inject(OptimizeSonyConfigurationFragment fragment) {optimizeConfigMembersInjector(fragment);
    }

    private void optimizeConfigMembersInjector(OptimizeSonyConfigurationFragment optimizeFragment) {
      optimizeFragment.HPCDeeplinkDispatcher = configProvider.get();
    }
  }

  
  // Shares the DeeplinkStorage instance with the onboarding activity and the optimize fragment,
  // since all of them read the same DoubleCheck provider; it also gets the repository.
  private final class HaveATryFragmentMembersInjector implements ProviderOfHaveATryFragment {
    private HaveATryFragmentMembersInjector(HaveATryFragment fragment) {
    }

    @Override
    public void inject(HaveATryFragment fragment) {haveATryFragmentMembersInjector(fragment);
    }

    private void haveATryFragmentMembersInjector(HaveATryFragment haveATryFragment) {
      haveATryFragment.HPCDeeplinkDispatcher = configProvider.get();
      haveATryFragment.coreAPIManager = eventBusProvider.get();
    }
  }

  
  // Injector for LoginFragment; it gets the repository plus a PreferencesStore from a new
  // getSettingsStore() call.
  private final class LoginMembersInjector implements ProviderOfLoginFragment {
    private LoginMembersInjector(LoginFragment fragment) {
    }

    @Override
    public void inject(LoginFragment fragment) {loginFragmentMembersInjector(fragment);
    }

    private void loginFragmentMembersInjector(LoginFragment loginFragment) {
      loginFragment.coreAPIManager = eventBusProvider.get();
      loginFragment.authSession = getSettingsStore();
    }
  }

  
  // Injector for SSOLoginFragment; the AuthController it receives is the same instance given to
  // the splash fragment and the profile and onboarding activities.
  private final class SSOLoginMembersInjector implements SSOLoginFragmentSubcomponent {
    private SSOLoginMembersInjector(SSOLoginFragment fragment) {
    }

    @Override
    public void inject(SSOLoginFragment fragment) {ssoLoginFragmentMembersInjector(fragment);
    }

    private void ssoLoginFragmentMembersInjector(SSOLoginFragment ssoLoginFragment) {
      ssoLoginFragment.coreAPIManager = eventBusProvider.get();
      ssoLoginFragment.authController = userProvider.get();
    }
  }

  
  // Injector for AudioSettingsActivity; it sets a PreferencesStore, the repository, and the same
  // PlayerController2 singleton that every other screen receives.
  private final class AudioSettingsMembersInjector implements AudioSettingsBinding {
    private AudioSettingsMembersInjector(AudioSettingsActivity activity) {
    }

    @Override
    public void inject(AudioSettingsActivity activity) {audioSettingsActivityMembersInjector(activity);
    }

    private void audioSettingsActivityMembersInjector(
        AudioSettingsActivity audioSettingsActivity) {
      audioSettingsActivity.authSession = getSettingsStore();
      audioSettingsActivity.coreAPIManager = eventBusProvider.get();
      audioSettingsActivity.mockedPlayerController = playerControllerProvider.get();
    }
  }

  
  private final class AppSettingsMembersInjector implements AppSettingsBinding {
    private AppSettingsMembersInjector(AppSettingsActivity activity) {
    }

    @Override
    public void inject(AppSettingsActivity activity) {settingsActivityMembersInjector(activity);
    }

    private void settingsActivityMembersInjector(AppSettingsActivity settingsActivity) {
    }
  }

  
  // Injects more services than any other screen: Navigator, player controller, tracks loader, deep
  // link store and repository.
  private final class NavigationMembersInjector implements NavigationBinding {
    private NavigationMembersInjector(NavigationActivity activity) {
    }

    @Override
    public void inject(NavigationActivity activity) {navigationActivityMembersInjector(activity);
    }

    private void navigationActivityMembersInjector(NavigationActivity navigationActivity) {
      navigationActivity.navigationManager = settingsProvider.get();
      // Resolved only for its side effect; the controller is not injected here.
      userProvider.get();
      navigationActivity.playerController = playerControllerProvider.get();
      // Here the tracks loader is stored, and it is the same singleton the content injectors only
      // resolve.
      navigationActivity.contentDataFetcherHelper = eventsProvider.get();
      // Goes through the untyped accessor, hence the cast; a different type behind
      // playbackManagerProvider would fail here with ClassCastException.
      navigationActivity.firebaseDeepLinkDispatcher = (DeepLinkStore) getPlaybackManagerProvider().get();
      navigationActivity.coreAPIManager = eventBusProvider.get();
    }
  }

  
  // Injector for ProfileActivity: a PreferencesStore from getSettingsStore() and the shared
  // AuthController.
  private final class ProfileMembersInjector implements ProfileBinding {
    private ProfileMembersInjector(ProfileActivity activity) {
    }

    @Override
    public void inject(ProfileActivity activity) {profileActivityMembersInjector(activity);
    }

    private void profileActivityMembersInjector(ProfileActivity profileActivity) {
      profileActivity.authSession = getSettingsStore();
      profileActivity.authController = userProvider.get();
    }
  }

  
  // Injector for the onboarding activity: the shared AuthController and the DeeplinkStorage
  // singleton.
  private final class OnboardingMembersInjector implements OnBoardingBinding {
    private OnboardingMembersInjector(SonyOnBoardingActivity activity) {
    }

    @Override
    public void inject(SonyOnBoardingActivity activity) {onBoardingActivityMembersInjector(activity);
    }

    private void onBoardingActivityMembersInjector(SonyOnBoardingActivity onBoardingActivity) {
      onBoardingActivity.authController = userProvider.get();
      onBoardingActivity.HPCDeeplinkDispatcher = configProvider.get();
    }
  }

  
  // Injector for StartupActivity; its only field is the deep link store, which it shares with
  // NavigationActivity.
  private final class StartupMembersInjector implements StartupBinding {
    private StartupMembersInjector(StartupActivity activity) {
    }

    @Override
    public void inject(StartupActivity activity) {startActivityMembersInjector(activity);
    }

    private void startActivityMembersInjector(StartupActivity startActivity) {
      startActivity.firebaseDeepLinkDispatcher = (DeepLinkStore) getPlaybackManagerProvider().get();
    }
  }

  
  // Injector for QueueListActivity; it receives only the player controller.
  private final class QueueListMembersInjector implements QueueListBinding {
    private QueueListMembersInjector(QueueListActivity activity) {
    }

    @Override
    public void inject(QueueListActivity activity) {queueListActivityMembersInjector(activity);
    }

    private void queueListActivityMembersInjector(QueueListActivity queueListActivity) {
      queueListActivity.playerController = playerControllerProvider.get();
    }
  }

  
  // An inner, non-static class, so it exists only with an enclosing component whose provider
  // fields its injectors read. A null fragment fails fast with NullPointerException before any
  // injector is created; each non-null call returns a new injector.
  final class SplashFactory implements SplashFragmentSubcomponent.Builder {
    public SplashFactory() {
    }

    @Override
    public SplashFragmentSubcomponent create(SplashFragment fragment) {
      if (fragment == null) {
        throw new NullPointerException();
      }

      return new SplashMembersInjector(fragment);
    }
  }

  
  // Same contract as the splash factory: a null ArtistsFragment throws NullPointerException, and
  // any other call returns a new injector.
  final class ArtistsFragmentFactory
      implements ProviderOfDataStore.ProviderOfDataStoreFactory {
    public ArtistsFragmentFactory() {
    }

    @Override
    public ProviderOfDataStore create(ArtistsFragment fragment) {
      if (fragment == null) {
        throw new NullPointerException();
      }

      return new ArtistsFragmentMembersInjector(fragment);
    }
  }

  
  // Builds catalog fragment injectors, rejecting a null fragment with NullPointerException.
  final class SettingsFragmentFactory implements ContentSubcomponent.Builder {
    public SettingsFragmentFactory() {
    }

    @Override
    public ContentSubcomponent create(SelectionsCatalogFragment fragment) {
      if (fragment == null) {
        throw new NullPointerException();
      }

      return new SettingsFragmentMembersInjector(fragment);
    }
  }

  
  // Builds UserCollectionFragment injectors; a null fragment throws NullPointerException before
  // construction.
  final class SearchFragmentFactory
      implements PlayerStateProvider.PlayerStateFactory {
    public SearchFragmentFactory() {
    }

    @Override
    public PlayerStateProvider create(UserCollectionFragment fragment) {
      if (fragment == null) {
        throw new NullPointerException();
      }

      return new SearchFragmentMembersInjector(fragment);
    }
  }

  
  // Builds ContentViewerFragment injectors with the same null check.
  final class SearchResultsFactory
      implements ProviderOfContentViewerFragment.ProviderOfContentViewerFragmentFactory {
    public SearchResultsFactory() {
    }

    @Override
    public ProviderOfContentViewerFragment create(ContentViewerFragment fragment) {
      if (fragment == null) {
        throw new NullPointerException();
      }

      return new SearchResultsMembersInjector(fragment);
    }
  }

  
  // Builds ContentDetailFragment injectors; a null fragment throws before construction.
  final class ItemViewFactory implements ProviderOfContentDetailFragment.ProviderOfContentDetailFragmentFactory {
    public ItemViewFactory() {
    }

    @Override
    public ProviderOfContentDetailFragment create(ContentDetailFragment fragment) {
      if (fragment == null) {
        throw new NullPointerException();
      }

      return new ItemViewMembersInjector(fragment);
    }
  }

  
  // Builds FavoriteTracksFragment injectors with the same null check.
  final class DetailRowFactory
      implements ProviderOfFavoriteTracksFragment.ProviderOfFavoriteTracksFragmentFactory {
    public DetailRowFactory() {
    }

    @Override
    public ProviderOfFavoriteTracksFragment create(FavoriteTracksFragment fragment) {
      if (fragment == null) {
        throw new NullPointerException();
      }

      return new DetailRowMembersInjector(fragment);
    }
  }

  
  // Builds FilterableContentViewerFragment injectors; a null fragment throws NullPointerException.
  final class DetailsFragmentFactory implements ProviderOfFilterableContentViewerFragment.ProviderOfFilterableContentViewerFragmentFactory {
    public DetailsFragmentFactory() {
    }

    @Override
    public ProviderOfFilterableContentViewerFragment create(FilterableContentViewerFragment fragment) {
      if (fragment == null) {
        throw new NullPointerException();
      }

      return new DetailsFragmentMembersInjector(fragment);
    }
  }

  
  // Builds PlayerFragment injectors with the same null check.
  final class PlayerFragmentFactory implements ProviderOfPlayerFragment.ProviderOfPlayerFragmentFactory {
    public PlayerFragmentFactory() {
    }

    @Override
    public ProviderOfPlayerFragment create(PlayerFragment fragment) {
      if (fragment == null) {
        throw new NullPointerException();
      }

      return new PlayerFragmentMembersInjector(fragment);
    }
  }

  
  // Builds optimize fragment injectors; a null fragment throws NullPointerException.
  final class OptimizeConfigFactory implements ProviderOfOptimizeFragment.ProviderOfOptimizeFragmentFactory {
    public OptimizeConfigFactory() {
    }

    @Override
    public ProviderOfOptimizeFragment create(OptimizeSonyConfigurationFragment fragment) {
      if (fragment == null) {
        throw new NullPointerException();
      }

      return new OptimizeConfigMembersInjector(fragment);
    }
  }

  
  // Builds HaveATryFragment injectors with the same null check.
  final class HaveATryFragmentFactory implements ProviderOfHaveATryFragment.ProviderOfHaveATryFragmentFactory {
    public HaveATryFragmentFactory() {
    }

    @Override
    public ProviderOfHaveATryFragment create(HaveATryFragment fragment) {
      if (fragment == null) {
        throw new NullPointerException();
      }

      return new HaveATryFragmentMembersInjector(fragment);
    }
  }

  
  // Builds LoginFragment injectors; a null fragment throws before construction.
  final class LoginFactory implements ProviderOfLoginFragment.ProviderOfLoginFragmentFactory {
    public LoginFactory() {
    }

    @Override
    public ProviderOfLoginFragment create(LoginFragment fragment) {
      if (fragment == null) {
        throw new NullPointerException();
      }

      return new LoginMembersInjector(fragment);
    }
  }

  
  // Builds SSOLoginFragment injectors with the same null check.
  final class SSOLoginFactory implements SSOLoginFragmentSubcomponent.Builder {
    public SSOLoginFactory() {
    }

    @Override
    public SSOLoginFragmentSubcomponent create(SSOLoginFragment fragment) {
      if (fragment == null) {
        throw new NullPointerException();
      }

      return new SSOLoginMembersInjector(fragment);
    }
  }

  
  // Builds AudioSettingsActivity injectors; a null activity throws NullPointerException.
  final class AudioSettingsFactory
      implements AudioSettingsBinding.AudioSettingsBuilder {
    public AudioSettingsFactory() {
    }

    @Override
    public AudioSettingsBinding create(AudioSettingsActivity activity) {
      if (activity == null) {
        throw new NullPointerException();
      }

      return new AudioSettingsMembersInjector(activity);
    }
  }

  
  // Builds AppSettingsActivity injectors with the same null check.
  final class AppSettingsFactory
      implements AppSettingsBinding.AppSettingsBuilder {
    public AppSettingsFactory() {
    }

    @Override
    public AppSettingsBinding create(AppSettingsActivity activity) {
      if (activity == null) {
        throw new NullPointerException();
      }

      return new AppSettingsMembersInjector(activity);
    }
  }

  
  // Builds NavigationActivity injectors; a null activity throws before construction.
  final class NavigationFactory
      implements NavigationBinding.NavigationBuilder {
    public NavigationFactory() {
    }

    @Override
    public NavigationBinding create(NavigationActivity activity) {
      if (activity == null) {
        throw new NullPointerException();
      }

      return new NavigationMembersInjector(activity);
    }
  }

  
  // Builds ProfileActivity injectors with the same null check.
  final class ProfileFactory implements ProfileBinding.ProfileBuilder {
    public ProfileFactory() {
    }

    @Override
    public ProfileBinding create(ProfileActivity activity) {
      if (activity == null) {
        throw new NullPointerException();
      }

      return new ProfileMembersInjector(activity);
    }
  }

  
  // Builds onboarding activity injectors; a null activity throws NullPointerException.
  final class OnboardingFactory implements OnBoardingBinding.OnBoardingBuilder {
    public OnboardingFactory() {
    }

    @Override
    public OnBoardingBinding create(SonyOnBoardingActivity activity) {
      if (activity == null) {
        throw new NullPointerException();
      }

      return new OnboardingMembersInjector(activity);
    }
  }

  
  // Builds StartupActivity injectors with the same null check.
  final class StartupFactory implements StartupBinding.StartupBuilder {
    public StartupFactory() {
    }

    @Override
    public StartupBinding create(StartupActivity activity) {
      if (activity == null) {
        throw new NullPointerException();
      }

      return new StartupMembersInjector(activity);
    }
  }

  
  // Builds QueueListActivity injectors; a null activity throws before construction.
  final class QueueListFactory
      implements QueueListBinding.QueueListBuilder {
    public QueueListFactory() {
    }

    @Override
    public QueueListBinding create(QueueListActivity activity) {
      if (activity == null) {
        throw new NullPointerException();
      }

      return new QueueListMembersInjector(activity);
    }
  }

  
  // Starts assembly; the returned Builder must receive app(...) before build() is called.
  public static Builder builder() {
    return new Builder();
  }

  // Collects the only required input, the application object; build() creates the three modules
  // itself, so callers cannot supply their own.
  public static final class Builder implements Component.ComponentBuilder {
    public SonyApp app;

    public Builder() {
    }

    /**
     * Rejects null at once with NullPointerException and returns this so calls can be chained, for
     * example builder().app(application).build().
     */
    @Override
    public Builder app(SonyApp app) {
      if (app == null) {
        throw new NullPointerException();
      }
      this.app = app;
      return this;
    }

    /**
     * checkBuilderRequirement throws IllegalStateException if app() was never called. Each build
     * makes new modules and a new component, so two builds hold separate singletons: the
     * PlayerController2 from one is not the instance held by the other.
     */
    @Override
    public Component build() {
      dagger.internal.Preconditions.checkBuilderRequirement(app, SonyApp.class);
      return new DaggerAppComponent(new SonyModule(), new StorageModule(), new AppModule(), app);
    }
  }
}
