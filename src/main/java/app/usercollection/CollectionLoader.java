/*
 * For any trigger value, builds the user's collection screen as a stream of UI states. Four
 * sources are prepared: the default playlist's tracks, the playlists kept by the current-user
 * filter, recently played content and favourite albums. They are zipped with the view model's
 * combiner into one UserCollectionData. The stream first emits a loading state, then a success
 * state for each zipped result. An error from any source ends the stream with a single error state
 * instead. A missing default playlist id therefore turns the whole screen into the error state.
 */
package app.usercollection;

import android.content.Context;

import com.garlemex.deezer360.collections.UserCollectionViewModel;
import app.cache.loader.RequestFactory;
import app.cache.loader.TrackDeserializer;
import app.content.ContentRepository;
import app.content.ContextualLabelMapper;
import app.content.model.ContentItem;
import app.content.model.SubmitUiModel;
import app.data.model.AlbumForUser;
import app.data.model.AlbumForUserCursor;
import app.data.model.Track;
import app.data.model.UserPlaylist;
import app.library.AlbumRepository;
import app.library.CursorListMapper;
import app.library.FavouritePlaylistRepository;
import app.library.ListExtractMapper;
import app.library.UserLibraryRepository;
import app.network.Describable;
import app.request.BaseRequest;
import app.request.RequestBuilder2;
import app.request2.LoadStrategy;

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

public final class CollectionLoader<T, R> implements Function<Object, Observable<SubmitUiModel<UserCollectionData>>> {
    public final UserCollectionViewModel viewModel;

    @Override
    public final Observable<SubmitUiModel<UserCollectionData>> apply(Object it) {
        // The trigger value only has to be non-null; its content is not used.
        if(it == null) {
            Intrinsics.throwJavaNpe("it");
            throw null;
        }

        String defaultPlaylistId = viewModel.authSession.loadUserAuthData().getDefaultPlaylistId();
        Observable defaultPlaylist;
        boolean missingId;
        // A null id and an empty id both count as missing.
        if(defaultPlaylistId != null && defaultPlaylistId.length() != 0) {
            missingId = false;
        } else {
            missingId = true;
        }

        if(missingId) {
            // An error source, rather than a thrown exception, lets the failure flow through the
            // zip into onErrorReturn, where it becomes the error state.
            defaultPlaylist = Observable.error(new IllegalArgumentException("User defaultPlaylistId is null or empty."));
            Intrinsics.checkExpressionValueIsNotNull(defaultPlaylist, "Observable.error(Illegal\u2026stId is null or empty.\"))");
        } else {
            defaultPlaylist = viewModel.coreAPIManager.getPlaylistSongs(defaultPlaylistId, false, false);
        }

        FavouritePlaylistRepository favoritesRepository = viewModel.coreAPIManager.playlistRepository;
        String currentUserId = favoritesRepository.userProvider.getUserToken();
        // The predicate reads the user token again on each call and compares it with the given id,
        // so only entries matching the user at filter time pass.
        Observable userPlaylists = favoritesRepository.fetchPlaylistFiltered(currentUserId, userId -> Intrinsics.areEqual((Object) userId, (Object) favoritesRepository.userProvider.getUserToken()), false).map(ListExtractMapper.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull(userPlaylists, "favoritesPlaylistsObserv\u2026)\n            }\n        }");

        ContentRepository coreAPIManager = viewModel.coreAPIManager;
        Context context = viewModel.context;
        Observable recentlyPlayed;
        UserLibraryRepository recentlyPlayedRepository = coreAPIManager.recentlyPlayedRepository;

        // A null token throws right here, inside apply, rather than becoming a stream error the
        // way a missing playlist id does.
        String userId = coreAPIManager.userProvider.getUserToken();
        Intrinsics.checkExpressionValueIsNotNull(userId, "userProvider.currentUserId");
        recentlyPlayed = recentlyPlayedRepository.getUserLibrary(userId).map(new ContextualLabelMapper(context));

        Observable albums;
        AlbumRepository albumRepository = viewModel.coreAPIManager.albumRepository;
        String userId2 = albumRepository.userProvider.getUserToken();
        Intrinsics.checkExpressionValueIsNotNull(userId2, "currentUserId");
        // Requests the user's album entries with bounds 0 and 1000, using the network-first load
        // strategy set below.
        Describable albumsSidsRequest = albumRepository.requestKeyProvider.fetchRange(userId2, 0, 1000);
        RequestFactory task = albumRepository.service.dataManager;

        TrackDeserializer.Builder favoriteAlbumsIdsBuilder = task.createSearchBuilder(userId2).setFlag(true);
        BaseRequest<AlbumForUserCursor> albumsSidsFavoritesBatchRequest = new RequestBuilder2<AlbumForUserCursor>(task.wrapConverter(favoriteAlbumsIdsBuilder), albumsSidsRequest).setListener(LoadStrategy.networkFirst()).build();
        Intrinsics.checkExpressionValueIsNotNull(albumsSidsFavoritesBatchRequest, "RequestBuilder\n         \u2026   )\n            .build()");
        // Executes the batch request and maps the returned cursor to a list of albums for the
        // combiner.
        albums = albumRepository.resultAdapter.execute(albumsSidsFavoritesBatchRequest).map(CursorListMapper.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull(albums, "spongeObservableProvider\u2026          }\n            }");

        // Zips the four sources into one UserCollectionData
        Function4<List<? extends Track>, List<? extends UserPlaylist>, List<? extends ContentItem>, List<? extends AlbumForUser>, UserCollectionData> combiner = viewModel.combiner;
        // These steps do what Observable.zip does: check each source for null, then adapt the
        // four-argument combiner to a function over an array of values.
        ObjectHelper.requireNonNull(defaultPlaylist, "source1 is null");
        ObjectHelper.requireNonNull(userPlaylists, "source2 is null");
        ObjectHelper.requireNonNull(recentlyPlayed, "source3 is null");
        ObjectHelper.requireNonNull(albums, "source4 is null");
        Function zipper = Functions.toFunction(combiner);
        int bufferSize = Flowable.bufferSize();
        ObservableSource[] sources = {defaultPlaylist, userPlaylists, recentlyPlayed, albums};
        Observable zipped;
        if (sources.length == 0) {
            zipped = Observable.empty();
        } else {
            ObjectHelper.requireNonNull(zipper, "zipper is null");
            ObjectHelper.verifyPositive(bufferSize, "bufferSize");
            // With delayError set to false, the first error from any source ends the zip
            // immediately and disposes the other sources.
            zipped = io.reactivex.plugins.RxJavaPlugins.onAssembly(new ObservableZip(sources, null, zipper, bufferSize, false));
        }
        Intrinsics.checkExpressionValueIsNotNull(zipped, "Observable.zip(\n        \u2026ollectionMapper\n        )");

        // A subscriber first sees loading, then either one success per zipped result or a single
        // error state, because onErrorReturn replaces the error with a final item.
        Observable<SubmitUiModel<UserCollectionData>> collectionDataObservable = zipped.map(SubmitUiModel.mapSuccess()).onErrorReturn(SubmitUiModel.mapError()).startWith(SubmitUiModel.loading());
        return collectionDataObservable;
    }

    public CollectionLoader(UserCollectionViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
