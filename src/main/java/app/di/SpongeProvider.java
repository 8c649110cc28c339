package app.di;

import app.api.url.ApiService;
import app.auth2.PreferencesStore;
import app.data.repository.RequestRunner;
import app.json.mapping.AppContextHolder;
import app.library.FavouritePlaylistRepository;
import app.user.PreferenceStore;

import c.e.a.b.f.n;

import d.b.b_2;

import g.a.a_2;

/**
 * Supplies the FavouritePlaylistRepository built by CoreModule.createPlaylistRepository.
 */
public final class SpongeProvider implements b_2 {
    public final CoreModule module;
    public final a_2<AppContextHolder> spongeController;
    public final a_2<RequestRunner> spongeObservableProvider;
    public final a_2<ApiService> gatewayApi;
    public final a_2<PreferencesStore> preferencesStore;
    public final a_2<PreferenceStore> userProvider;

    public SpongeProvider(CoreModule module, a_2<AppContextHolder> spongeController, a_2<RequestRunner> spongeObservableProvider, a_2<ApiService> gatewayApi, a_2<PreferencesStore> preferencesStore, a_2<PreferenceStore> userProvider) {
        this.module = module;
        this.spongeController = spongeController;
        this.spongeObservableProvider = spongeObservableProvider;
        this.gatewayApi = gatewayApi;
        this.preferencesStore = preferencesStore;
        this.userProvider = userProvider;
    }

    @Override
    public Object get() {
        FavouritePlaylistRepository repository = this.module.createPlaylistRepository(this.spongeController.get(), this.spongeObservableProvider.get(), this.gatewayApi.get(), this.preferencesStore.get(), this.userProvider.get());
        n.b(repository, "Cannot return null from a non-@Nullable @Provides method");
        return repository;
    }
}
