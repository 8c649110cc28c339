/*
 * Builds an AlbumRepository on each get() call by asking each of its four providers for a value
 * and passing them to the module's createAlbumRepository. The providers are asked afresh at every
 * call and nothing is cached here, so whether two calls share objects depends only on what those
 * providers return.
 */
package app.di;

import app.api.url.ApiService;
import app.data.repository.RequestRunner;
import app.json.mapping.AppContextHolder;
import app.library.AlbumRepository;
import app.user.PreferenceStore;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class AlbumRepositoryFactory implements Factory {
  public final SonyModule module;

  public final Provider<AppContextHolder> spongeController;

  public final Provider<RequestRunner> spongeObservableProvider;

  public final Provider<ApiService> gatewayApi;

  public final Provider<PreferenceStore> userProvider;

  public AlbumRepositoryFactory(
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
    AlbumRepository instance = module.createAlbumRepository(
        spongeController.get(),
        spongeObservableProvider.get(),
        gatewayApi.get(),
        userProvider.get());
    // A null from the module becomes a NullPointerException with this message, so the injection
    // target never receives null.
    dagger.internal.Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
    return instance;
  }
}
