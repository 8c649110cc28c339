/*
 * Builds an ArtistRepository on each get() call from the same four inputs the album factory uses,
 * passed to the module's createSpongeArtistRepository. Every call asks each provider for a value
 * and builds the repository anew; this class caches nothing.
 */
package app.di;

import app.api.url.ApiService;
import app.data.repository.RequestRunner;
import app.json.mapping.AppContextHolder;
import app.library.ArtistRepository;
import app.user.PreferenceStore;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ArtistRepositoryFactory implements Factory {
  public final SonyModule module;

  public final Provider<AppContextHolder> spongeController;

  public final Provider<RequestRunner> spongeObservableProvider;

  public final Provider<ApiService> gatewayApi;

  public final Provider<PreferenceStore> userProvider;

  public ArtistRepositoryFactory(
      SonyModule module,
      Provider<AppContextHolder> spongeController,
      Provider<RequestRunner> spongeObservableProvider,
      Provider<ApiService> gatewayApi,
      Provider<PreferenceStore> userProvider) {

    this.module = module;
    this.spongeController = spongeController;
    this.spongeObservableProvider = spongeObservableProvider;
    this.gatewayApi = gatewayApi;
    this.userProvider = userProvider;
  }

  @Override
  public Object get() {
    ArtistRepository instance = module.createSpongeArtistRepository(
        spongeController.get(),
        spongeObservableProvider.get(),
        gatewayApi.get(),
        userProvider.get());
    // A null from the module is turned into a NullPointerException with this message instead of
    // reaching the injection target.
    dagger.internal.Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
    return instance;
  }
}
