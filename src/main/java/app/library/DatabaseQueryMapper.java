/*
 * Maps each emitted Playlist to a page request for a fixed album id. The request runs through the
 * repository's own executor, cache first or network first depending on the offline flag.
 */
package app.library;

import androidx.annotation.NonNull;
import app.cache.loader.GatewayConverter;
import app.cache.loader.RequestFactory;
import app.data.model.Playlist;
import app.data.playlist.PlaylistRemover;
import app.network.Describable;
import app.request.BaseRequest;
import app.request2.LoadStrategy;
import app.request.RequestBuilder2;
import io.reactivex.functions.Function;

public final class DatabaseQueryMapper<T, R> implements Function<Playlist, Object> {
    public final FavouritePlaylistRepository dataSource;
    public final String albumId;
    public final boolean offline;

    public DatabaseQueryMapper(FavouritePlaylistRepository favouritePlaylistRepository, String albumId, boolean offline) {
        this.dataSource = favouritePlaylistRepository;
        this.albumId = albumId;
        this.offline = offline;
    }

    @Override
    @NonNull
    public final Object apply(@NonNull Playlist playlist) {
        // The incoming playlist only triggers the call. Everything used comes from fields captured
        // at construction, with the repository treated as a PlaylistRemover.
        PlaylistRemover playlistRemover = this.dataSource;
        String albumId = this.albumId;
        boolean offline = this.offline;
        int pageSize = playlistRemover.pageSize(true);
        Describable playlistRequest = playlistRemover.endpoints.fetchPage(albumId, pageSize);
        RequestFactory converterFactory = playlistRemover.api.dataManager;
        // The converter combines a cache built for albumId with the client and a value converter
        // for the same id. offline true picks forceCacheFirst and false picks networkFirst.
        BaseRequest request = new RequestBuilder2(new GatewayConverter(converterFactory.buildCache(albumId, true), converterFactory.client, converterFactory.createValueConverter(albumId)), playlistRequest).setListener(!offline ? LoadStrategy.networkFirst() : LoadStrategy.forceCacheFirst()).build();
        // The result is whatever repository.execute returns, typed here only as Object.
        return playlistRemover.repository.execute(request);
    }
}
