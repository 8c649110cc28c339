/*
 * Dagger factory that produces the ContentRepository. It keeps the module and ten providers. Each
 * get call takes one value from every provider and passes them all to the module's
 * createContentRepository.
 */
package app.di;

import app.content.ContentRepository;
import app.auth2.AuthController;
import app.auth2.PreferencesStore;
import app.library.AlbumRepository;
import app.library.ArtistRepository;
import app.library.AudioPresetStore;
import app.library.FavouritePlaylistRepository;
import app.library.PageRepository;
import app.library.UserLibraryRepository;
import app.player.controller.PlayerController2;
import app.user.PreferenceStore;

//////////////////////////////////////////////////////////////////////////////
public final class CatalogServiceFactory implements dagger.internal.Factory {

    /**
     * The module performs the actual construction; this factory only gathers its inputs.
     */
    public final SonyModule module;
    public final javax.inject.Provider<AuthController> authControllerProvider;
    /**
     * PreferenceStore and PreferencesStore are distinct types from different packages, so the
     * generic Provider types stop the two providers from being swapped at compile time.
     */
    public final javax.inject.Provider<PreferenceStore> preferenceStoreProvider;
    public final javax.inject.Provider<PreferencesStore> preferencesStoreProvider;
    public final javax.inject.Provider<FavouritePlaylistRepository> favouritePlaylistRepositoryProvider;
    public final javax.inject.Provider<AlbumRepository> albumRepositoryProvider;
    public final javax.inject.Provider<ArtistRepository> artistRepositoryProvider;
    public final javax.inject.Provider<UserLibraryRepository> userLibraryRepositoryProvider;
    public final javax.inject.Provider<PageRepository> pageRepositoryProvider;
    public final javax.inject.Provider<AudioPresetStore> audioPresetStoreProvider;
    public final javax.inject.Provider<PlayerController2> playerControllerProvider;

    /**
     * Only stores its arguments; no provider is called until get, so creating the factory builds
     * no dependency.
     */
    public CatalogServiceFactory(SonyModule module, javax.inject.Provider<AuthController> authControllerProvider, javax.inject.Provider<PreferenceStore> preferenceStoreProvider, javax.inject.Provider<PreferencesStore> preferencesStoreProvider, javax.inject.Provider<FavouritePlaylistRepository> favouritePlaylistRepositoryProvider, javax.inject.Provider<AlbumRepository> albumRepositoryProvider, javax.inject.Provider<ArtistRepository> artistRepositoryProvider, javax.inject.Provider<UserLibraryRepository> userLibraryRepositoryProvider, javax.inject.Provider<PageRepository> pageRepositoryProvider, javax.inject.Provider<AudioPresetStore> audioPresetStoreProvider, javax.inject.Provider<PlayerController2> playerControllerProvider) {
        this.module = module;
        this.authControllerProvider = authControllerProvider;
        this.preferenceStoreProvider = preferenceStoreProvider;
        this.preferencesStoreProvider = preferencesStoreProvider;
        this.favouritePlaylistRepositoryProvider = favouritePlaylistRepositoryProvider;
        this.albumRepositoryProvider = albumRepositoryProvider;
        this.artistRepositoryProvider = artistRepositoryProvider;
        this.userLibraryRepositoryProvider = userLibraryRepositoryProvider;
        this.pageRepositoryProvider = pageRepositoryProvider;
        this.audioPresetStoreProvider = audioPresetStoreProvider;
        this.playerControllerProvider = playerControllerProvider;
    }

    @Override
    public Object get() {
        // The arguments must keep createContentRepository's parameter order. Java evaluates them
        // left to right, so the dependencies are built in exactly this order on every call.
        ContentRepository repository = module.createContentRepository(authControllerProvider.get(), preferenceStoreProvider.get(), preferencesStoreProvider.get(), favouritePlaylistRepositoryProvider.get(), albumRepositoryProvider.get(), artistRepositoryProvider.get(), userLibraryRepositoryProvider.get(), pageRepositoryProvider.get(), audioPresetStoreProvider.get(), playerControllerProvider.get());
        // A null repository from the module is rejected here with a NullPointerException, so a
        // caller of get never receives null.
        dagger.internal.Preconditions.checkNotNull(repository, "Cannot return null from a non-@Nullable @Provides method");
        return repository;
    }
}
