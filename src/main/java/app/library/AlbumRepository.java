/*
 * Loads an album's tracks and toggles whether the album is a favourite. Each request pairs a
 * Describable from the inherited requestKeyProvider with a converter from service.dataManager and
 * a LoadStrategy, then runs through the inherited resultAdapter. Track loading unwraps each
 * response into a list with ObservableResultMapper. The favourite calls end in a one-shot Single
 * that becomes true on success. The user id for favourite requests comes from userProvider, which
 * must also implement UserTokenProvider.
 */
package app.library;

import androidx.annotation.NonNull;
import app.api.url.ApiService;
import app.data.model.Track;
import app.data.repository.RequestRunner;
import app.di.UserTokenProvider;
import app.favorites.action.AlbumFavoritesUseCase;
import app.favorites.action.ClosingStringFunctionB;
import app.favorites.action.ClosingStringFunction;
import app.favorites.options.AddToFavoritesOptions;
import app.favorites.options.ImmutableAddToFavoritesOptions;
import app.favorites.options.ImmutableRemoveFromFavoritesOptions;
import app.favorites.options.RemoveFromFavoritesOptions;
import app.json.mapping.AppContextHolder;
import app.network.Describable;
import app.request.BaseRequest;
import app.request2.LoadStrategy;
import app.util2.StringUtils;
import app.request.RequestBuilder2;
import app.user.PreferenceStore;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

public final class AlbumRepository extends AlbumFavoritesUseCase {
    @NonNull
    public final AppContextHolder spongeController;
    @NonNull
    public final RequestRunner observableProvider;
    @NonNull
    public final ApiService gatewayApi;
    @NonNull
    public final PreferenceStore userProvider;

    /**
     * Each dependency goes to AlbumFavoritesUseCase and is also kept here. requestKeyProvider,
     * service and resultAdapter, used below, are not declared in this class, so they are
     * inherited.
     */
    public AlbumRepository(@NonNull AppContextHolder spongeController, @NonNull RequestRunner requestRunner, @NonNull ApiService apiService, @NonNull PreferenceStore preferenceStore) {
        super(spongeController, requestRunner, apiService);
        this.spongeController = spongeController;
        this.observableProvider = requestRunner;
        this.gatewayApi = apiService;
        this.userProvider = preferenceStore;
    }

    @NonNull
    public final Observable<List<Track>> getAlbumSongs(@NonNull String albumId, boolean cacheFirst) {
        Describable albumRequest = this.requestKeyProvider.fetchById(albumId);
        // cacheFirst false picks networkFirst and true picks forceCacheFirst. The tag embeds the
        // id, so album "42" is tagged "/albumPage/42".
        BaseRequest build = new RequestBuilder2<>(this.service.dataManager.getAlbumsWithTracks(), albumRequest).setTag(StringUtils.format("/albumPage/%s", albumId)).setListener(!cacheFirst ? LoadStrategy.networkFirst() : LoadStrategy.forceCacheFirst()).build();
        // executeFlat emits response holders, and the flatMap turns each one into a one-item
        // Observable of its track list, closing the cursor.
        Observable<List<Track>> songs = this.resultAdapter.executeFlat(build).flatMap(ObservableResultMapper.INSTANCE);
        return songs;
    }

    /** Removes the album from the favourites when {@code wasFavorite} is true, adds it otherwise. */
    @NonNull
    public final Single<Boolean> setFavorite(@NonNull String albumId, boolean wasFavorite) {
        Single<Boolean> result;
        if (wasFavorite) {
            // Both branches read the token through a cast, so a PreferenceStore that is not a
            // UserTokenProvider throws ClassCastException here, before any request is built.
            RemoveFromFavoritesOptions options = new ImmutableRemoveFromFavoritesOptions.Builder().albumId(albumId).userId(((UserTokenProvider) this.userProvider).getUserToken()).build();
            String removedAlbumId = options.albumId();
            String userId = options.userId();
            Describable removeRequest = this.requestKeyProvider.fetchPodcastEpisodes(removedAlbumId);
            // Removal and addition use the same tag format, so album "42" is tagged
            // "/favouriteAlbum/42" in both branches, and both use networkOnly.
            BaseRequest request = new RequestBuilder2<>(this.service.dataManager.getFavourites(userId), removeRequest).setTag(StringUtils.format("/favouriteAlbum/%s", removedAlbumId)).setListener(LoadStrategy.networkOnly()).build();
            // The work is subscribed on the io scheduler. singleOrError turns an empty result, or
            // more than one emission, into an error. The last map replaces the string with true.
            result = this.resultAdapter.execute(request).subscribeOn(io.reactivex.schedulers.Schedulers.io()).singleOrError().map(new ClosingStringFunctionB(this, removedAlbumId)).map(AlbumFavoriteRemovedMapper.INSTANCE);
        } else {
            AddToFavoritesOptions options = new ImmutableAddToFavoritesOptions.Builder().albumId(albumId).userId(((UserTokenProvider) this.userProvider).getUserToken()).build();
            String addedAlbumId = options.albumId();
            String userId = options.userId();
            Describable addRequest = this.requestKeyProvider.fetchTrackList(addedAlbumId);
            BaseRequest request = new RequestBuilder2<>(this.service.dataManager.getCached(userId), addRequest).setTag(StringUtils.format("/favouriteAlbum/%s", addedAlbumId)).setListener(LoadStrategy.networkOnly()).build();
            result = this.resultAdapter.execute(request).subscribeOn(io.reactivex.schedulers.Schedulers.io()).singleOrError().map(new ClosingStringFunction(this, addedAlbumId)).map(AlbumFavoriteAddedMapper.INSTANCE);
        }
        return result;
    }
}
