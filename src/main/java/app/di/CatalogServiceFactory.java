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
import core.prefs.PreferenceStore;

//////////////////////////////////////////////////////////////////////////////
public final class CatalogServiceFactory implements d.b.b_2 {

    /**
     * Each provider is read only inside get(), so none of these dependencies is built when the
     * factory is constructed.
     */
    public final AppModule module;
    public final g.a.a_2<AuthController> authControllerProvider;
    public final g.a.a_2<PreferenceStore> preferenceStoreProvider;
    /**
     * PreferenceStore and PreferencesStore are two distinct types; swapping their providers breaks
     * the module call below.
     */
    public final g.a.a_2<PreferencesStore> preferencesStoreProvider;
    public final g.a.a_2<FavouritePlaylistRepository> favouritePlaylistRepositoryProvider;
    public final g.a.a_2<AlbumRepository> albumRepositoryProvider;
    public final g.a.a_2<ArtistRepository> artistRepositoryProvider;
    public final g.a.a_2<UserLibraryRepository> userLibraryRepositoryProvider;
    public final g.a.a_2<PageRepository> pageRepositoryProvider;
    public final g.a.a_2<AudioPresetStore> audioPresetStoreProvider;
    public final g.a.a_2<PlayerController2> playerControllerProvider;

    public CatalogServiceFactory(AppModule module, g.a.a_2<AuthController> authControllerProvider, g.a.a_2<PreferenceStore> preferenceStoreProvider, g.a.a_2<PreferencesStore> preferencesStoreProvider, g.a.a_2<FavouritePlaylistRepository> favouritePlaylistRepositoryProvider, g.a.a_2<AlbumRepository> albumRepositoryProvider, g.a.a_2<ArtistRepository> artistRepositoryProvider, g.a.a_2<UserLibraryRepository> userLibraryRepositoryProvider, g.a.a_2<PageRepository> pageRepositoryProvider, g.a.a_2<AudioPresetStore> audioPresetStoreProvider, g.a.a_2<PlayerController2> playerControllerProvider) {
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
        // The arguments must keep createCatalogRepository's parameter order. Java evaluates them
        // left to right, so the dependencies are built in exactly this order on every call.
        ContentRepository repository = module.createCatalogRepository(authControllerProvider.get(), preferenceStoreProvider.get(), preferencesStoreProvider.get(), favouritePlaylistRepositoryProvider.get(), albumRepositoryProvider.get(), artistRepositoryProvider.get(), userLibraryRepositoryProvider.get(), pageRepositoryProvider.get(), audioPresetStoreProvider.get(), playerControllerProvider.get());
        c.e.a.b.f.n.b(repository, "Cannot return null from a non-@Nullable @Provides method");
        return repository;
    }
}
