package app.usercollection;

import android.content.Context;

import com.garlemex.deezer360.collections.UserCollectionViewModel;
import com.music.app.CoreAPIManager;
import com.music.app.RecentlyPlayedMapper;
import app.library.AlbumRepository;
import com.music.app.data.repository.DefaultPlaylistMapper;
import com.music.app.data.repository.FavoriteAlbumsMapper;
import com.music.app.data.repository.FavoritesPlaylistsMapper;
import com.music.app.data.repository.PlaylistInfoFallback;
import com.music.app.data.repository.PlaylistRepository;
import com.music.app.data.repository.RecentlyPlayedRepository;
import com.music.app.ui.model.ContentData;
import com.music.app.ui.model.UiModel;
import com.music.app.user.SessionUserProvider;
import com.music.sdk.api.AlbumApi;
import com.music.sdk.common.RequestOptions;
import com.music.sdk.data.gateway.Gateway;
import app.data.model.Album;
import app.data.model.Playlist;
import app.data.model.Track;
import com.music.sdk.data.query.Query;
import com.music.sdk.data.query.QueryCall;
import com.music.sdk.data.query.QueryFactory;
import com.music.sdk.data.query.parse.DefaultParser;
import com.music.sdk.data.request.BatchRequest;
import com.music.sdk.network.request.ApiRequest;
import com.shared.util.outline.OutlinedCalls;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.functions.Function4;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.operators.observable.ObservableZip;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Builds one load of the user collection from four sources. The trigger value is only checked for
 * null.
 */
public final class CollectionLoader<T, R> implements Function<Object, Observable<UiModel>> {
    public final UserCollectionViewModel viewModel;

    @Override
    public final Observable<UiModel> apply(Object it) {
        if(it == null) {
            Intrinsics.throwJavaNpe("it");
            throw null;
        }

        PlaylistRepository playlistRepository = viewModel.coreAPIManager.playlistRepository;
        String defaultPlaylistId = playlistRepository.authSession.getSession().defaultPlaylistId;
        Observable defaultPlaylist;
        boolean missingId;
        // Both null and "" count as a missing default playlist id.
        if(defaultPlaylistId != null && defaultPlaylistId.length() != 0) {
            missingId = false;
        } else {
            missingId = true;
        }

        // An error source makes the zip fail as a whole, instead of emitting a collection without
        // a default playlist.
        if(missingId) {
            defaultPlaylist = Observable.error(new IllegalArgumentException("User defaultPlaylistId is null or empty."));
            Intrinsics.checkExpressionValueIsNotNull(defaultPlaylist, "Observable.error(Illegal\u2026stId is null or empty.\"))");
        } else {
            defaultPlaylist = playlistRepository.playlistInfoObservable(defaultPlaylistId, false).flatMap(new PlaylistInfoFallback(playlistRepository, defaultPlaylistId, false)).map(DefaultPlaylistMapper.INSTANCE);
            Intrinsics.checkExpressionValueIsNotNull(defaultPlaylist, "playlistInfoObservable(d\u2026      }\n                }");
        }

        PlaylistRepository favoritesRepository = viewModel.coreAPIManager.playlistRepository;
        String currentUserId = ((SessionUserProvider) favoritesRepository.userProvider).getCurrentUserId();
        ApiRequest favoritesRequest = favoritesRepository.playlistApi.getFavoritePlaylists(currentUserId, 0, 1000);
        QueryFactory playlistQueries = favoritesRepository.dataStore.queries;
        // True unless the current user changes between the two reads.
        boolean forCurrentUser = Intrinsics.areEqual((Object) currentUserId, (Object) ((SessionUserProvider) favoritesRepository.userProvider).getCurrentUserId());
        Query.Builder playlistsQueryBuilder = playlistQueries.favoritePlaylists(currentUserId);
        playlistsQueryBuilder.forCurrentUser = forCurrentUser;
        Query playlistsQuery = playlistsQueryBuilder.query;
        // The flag goes on the built query only if the builder already has one. Otherwise only the
        // builder carries it.
        if(playlistsQuery != null) {
            playlistsQuery.forCurrentUser = forCurrentUser;
        }

        Gateway playlistsGateway = playlistQueries.gateway;
        BatchRequest playlistsBatchRequest = OutlinedCalls.newRequestBuilder(new QueryCall(playlistsQueryBuilder, playlistsGateway, new DefaultParser<>()), favoritesRequest, false).withOptions(RequestOptions.defaults()).build();
        Observable userPlaylists = favoritesRepository.batchObservableFactory.observe(playlistsBatchRequest).map(FavoritesPlaylistsMapper.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull(userPlaylists, "favoritesPlaylistsObserv\u2026)\n            }\n        }");

        CoreAPIManager coreAPIManager = viewModel.coreAPIManager;
        Context context = viewModel.context;
        Observable recentlyPlayed;
        RecentlyPlayedRepository recentlyPlayedRepository = coreAPIManager.recentlyPlayedRepository;

        String userId = ((SessionUserProvider) coreAPIManager.userProvider).getCurrentUserId();
        // A null user id throws here, before any request is built.
        Intrinsics.checkExpressionValueIsNotNull(userId, "userProvider.currentUserId");
        recentlyPlayed = recentlyPlayedRepository.getRecentlyPlayed(userId).map(new RecentlyPlayedMapper(context));

        Observable albums;
        AlbumRepository albumRepository = viewModel.coreAPIManager.albumRepository;
        String userId2 = ((SessionUserProvider)albumRepository.userProvider).getCurrentUserId();
        AlbumApi apiService = albumRepository.apiService;
        Intrinsics.checkExpressionValueIsNotNull(userId2, "currentUserId");
        ApiRequest albumsSidsRequest = apiService.getFavoriteAlbums(userId2, 0, 1000);
        QueryFactory task = albumRepository.dataStore.queries;
        Query.Builder favoriteAlbumsIdsBuilder = task.favoriteAlbums(userId2);

        // Favourite albums are always flagged as belonging to the current user, unlike playlists,
        // where the flag is computed.
        favoriteAlbumsIdsBuilder.forCurrentUser = true;
        Query favoriteAlbumsIdsConverter = favoriteAlbumsIdsBuilder.query;
        if (favoriteAlbumsIdsConverter != null) {
            favoriteAlbumsIdsConverter.forCurrentUser = true;
        }
        Gateway gw = task.gateway;
        BatchRequest albumsSidsFavoritesBatchRequest = OutlinedCalls.newRequestBuilder(new QueryCall(favoriteAlbumsIdsBuilder, gw, new DefaultParser<>()), albumsSidsRequest, false).withOptions(RequestOptions.defaults()).build();
        Intrinsics.checkExpressionValueIsNotNull(albumsSidsFavoritesBatchRequest, "RequestBuilder\n         \u2026   )\n            .build()");
        albums = albumRepository.spongeObservableProvider.batchObservableFactory.observe(albumsSidsFavoritesBatchRequest).map(FavoriteAlbumsMapper.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull(albums, "spongeObservableProvider\u2026          }\n            }");

        // Zips the four sources into one UserCollectionData
        Function4<List<Track>, List<Playlist>, List<ContentData>, List<Album>, UserCollectionData> combiner = viewModel.combiner;
        // Each source must be non-null. A null one throws naming its position.
        ObjectHelper.requireNonNull(defaultPlaylist, "source1 is null");
        ObjectHelper.requireNonNull(userPlaylists, "source2 is null");
        ObjectHelper.requireNonNull(recentlyPlayed, "source3 is null");
        ObjectHelper.requireNonNull(albums, "source4 is null");
        Function zipper = Functions.toFunction(combiner);
        int bufferSize = Flowable.bufferSize();
        // The order must match the combiner's parameters: default playlist tracks, playlists,
        // recently played, albums. Swapping entries breaks the typed arguments. The zip emits only
        // once every source has emitted, pairing their nth items.
        ObservableSource[] sources = {defaultPlaylist, userPlaylists, recentlyPlayed, albums};
        Observable zipped;
        if (sources.length == 0) {
            zipped = Observable.empty();
        } else {
            ObjectHelper.requireNonNull(zipper, "zipper is null");
            ObjectHelper.verifyPositive(bufferSize, "bufferSize");
            zipped = io.reactivex.plugins.RxJavaPlugins.onAssembly(new ObservableZip(sources, null, zipper, bufferSize, false));
        }
        Intrinsics.checkExpressionValueIsNotNull(zipped, "Observable.zip(\n        \u2026ollectionMapper\n        )");

        Observable<UiModel> collectionDataObservable = zipped.map(UiModel.toContentState()).onErrorReturn(UiModel.toErrorState()).startWith(UiModel.loadingState());
        return collectionDataObservable;
    }

    public CollectionLoader(UserCollectionViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
