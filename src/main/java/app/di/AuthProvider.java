/*
 * Dagger factory for UserLibraryRepository. Each get() reads the app context holder, request
 * runner and ApiService from their providers and passes them to
 * SonyModule.createRecentlyPlayedRepository.
 */
package app.di;

import app.api.url.ApiService;
import app.data.repository.RequestRunner;
import app.json.mapping.AppContextHolder;
import app.library.UserLibraryRepository;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies the UserLibraryRepository built by SonyModule.createRecentlyPlayedRepository.
 */
public final class AuthProvider implements Factory {
    public final SonyModule module;
    public final Provider<AppContextHolder> spongeController;
    public final Provider<RequestRunner> spongeObservableProvider;
    public final Provider<ApiService> gatewayApi;

    public AuthProvider(SonyModule module, Provider<AppContextHolder> spongeController, Provider<RequestRunner> spongeObservableProvider, Provider<ApiService> gatewayApi) {
        this.module = module;
        this.spongeController = spongeController;
        this.spongeObservableProvider = spongeObservableProvider;
        this.gatewayApi = gatewayApi;
    }

    @Override
    public Object get() {
        // The three providers are read fresh on every call, so this factory keeps no repository
        // between calls.
        UserLibraryRepository repository = this.module.createRecentlyPlayedRepository(this.spongeController.get(), this.spongeObservableProvider.get(), this.gatewayApi.get());
        // If the module returns null, checkNotNull throws a NullPointerException with this message
        // instead of passing null on.
        Preconditions.checkNotNull(repository, "Cannot return null from a non-@Nullable @Provides method");
        return repository;
    }
}
