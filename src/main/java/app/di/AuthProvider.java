package app.di;

import app.api.url.ApiService;
import app.data.repository.RequestRunner;
import app.json.mapping.AppContextHolder;
import app.library.UserLibraryRepository;

import c.e.a.b.f.n;

import d.b.b_2;

import g.a.a_2;

/**
 * Supplies the UserLibraryRepository built by CoreModule.createRecentlyPlayedRepository.
 */
public final class AuthProvider implements b_2 {
    public final CoreModule module;
    public final a_2<AppContextHolder> spongeController;
    public final a_2<RequestRunner> spongeObservableProvider;
    public final a_2<ApiService> gatewayApi;

    public AuthProvider(CoreModule module, a_2<AppContextHolder> spongeController, a_2<RequestRunner> spongeObservableProvider, a_2<ApiService> gatewayApi) {
        this.module = module;
        this.spongeController = spongeController;
        this.spongeObservableProvider = spongeObservableProvider;
        this.gatewayApi = gatewayApi;
    }

    @Override
    public Object get() {
        UserLibraryRepository repository = this.module.createRecentlyPlayedRepository(this.spongeController.get(), this.spongeObservableProvider.get(), this.gatewayApi.get());
        n.b(repository, "Cannot return null from a non-@Nullable @Provides method");
        return repository;
    }
}
