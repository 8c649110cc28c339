/*
 * Dagger factory for FavouritePlaylistRepository. get() reads five dependencies from their
 * providers and passes them to SonyModule.createPlaylistRepository, turning a null result into a
 * NullPointerException.
 */
package app.di;

import app.api.url.ApiService;
import app.auth2.PreferencesStore;
import app.data.repository.RequestRunner;
import app.json.mapping.AppContextHolder;
import app.library.FavouritePlaylistRepository;
import app.user.PreferenceStore;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies the FavouritePlaylistRepository built by SonyModule.createPlaylistRepository.
 */
public final class SpongeProvider implements Factory {
    public final SonyModule module;
    public final Provider<AppContextHolder> spongeController;
    public final Provider<RequestRunner> spongeObservableProvider;
    public final Provider<ApiService> gatewayApi;
    /**
     * This PreferencesStore comes from app.auth2 and is a different type from the app.user
     * PreferenceStore held by userProvider, so the two providers cannot stand in for each other.
     */
    public final Provider<PreferencesStore> preferencesStore;
    public final Provider<PreferenceStore> userProvider;

    public SpongeProvider(SonyModule module, Provider<AppContextHolder> spongeController, Provider<RequestRunner> spongeObservableProvider, Provider<ApiService> gatewayApi, Provider<PreferencesStore> preferencesStore, Provider<PreferenceStore> userProvider) {
        this.module = module;
        this.spongeController = spongeController;
        this.spongeObservableProvider = spongeObservableProvider;
        this.gatewayApi = gatewayApi;
        this.preferencesStore = preferencesStore;
        this.userProvider = userProvider;
    }

    @Override
    public Object get() {
        // Arguments go in the module's parameter order, and every provider is read again on each
        // call.
        FavouritePlaylistRepository repository = this.module.createPlaylistRepository(this.spongeController.get(), this.spongeObservableProvider.get(), this.gatewayApi.get(), this.preferencesStore.get(), this.userProvider.get());
        Preconditions.checkNotNull(repository, "Cannot return null from a non-@Nullable @Provides method");
        return repository;
    }
}
