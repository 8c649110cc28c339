/*
 * Marks or unmarks a playlist as a favourite through network requests, and checks in the local
 * database whether a track is in the user's default playlist. setPlaylistFavourite chooses one of
 * two request chains by its flag. Each chain runs on the io scheduler, is reduced to a single
 * response, is post-processed by helper mappers, and ends in true. isTrackFavourite defers the
 * local lookup to TrackFavouriteCheck. The helpers UserIdMatcher and TrackFavouriteCheck read this
 * instance's userProvider, authSession and spongeController fields, so those fields have to stay
 * public and set.
 */
package app.library;

import app.user.PreferenceStore;
import app.api.url.ApiService;
import app.auth2.PreferencesStore;
import app.json.mapping.AppContextHolder;
import app.request.BaseRequest;
import app.request.RequestBuilder2;
import app.di.UserTokenProvider;
import app.network.Describable;
import app.request2.LoadStrategy;
import app.data.repository.RequestRunner;
import app.data.playlist.PlaylistRemover;
import app.data.playlist.RemovePlaylistConsumer;
import app.data.playlist.RemovePlaylistMapper;
import app.data.playlist.params.PlaylistParams;
import app.util2.StringUtils;

public final class FavouritePlaylistRepository extends PlaylistRemover {
    /**
     * The same three dependencies are also passed to PlaylistRemover. The copies kept here are
     * read by the false-flag path and by the helper classes.
     */
    public final AppContextHolder spongeController;
    public final RequestRunner spongeObservableProvider;
    public final ApiService gatewayApi;
    public final PreferencesStore authSession;
    public final PreferenceStore userProvider;

    public FavouritePlaylistRepository(AppContextHolder appContextHolder, RequestRunner requestRunner, ApiService apiService, PreferencesStore preferencesStore, PreferenceStore preferenceStore) {
        // The super call runs before the null checks below, so PlaylistRemover receives the
        // arguments before any null is rejected here.
        super(appContextHolder, requestRunner, apiService);
        if (appContextHolder == null) {
            kotlin.jvm.internal.Intrinsics.throwJavaNpe("spongeController");
            throw null;
        } else if (requestRunner == null) {
            kotlin.jvm.internal.Intrinsics.throwJavaNpe("spongeObservableProvider");
            throw null;
        } else if (apiService == null) {
            kotlin.jvm.internal.Intrinsics.throwJavaNpe("gatewayApi");
            throw null;
        } else if (preferencesStore == null) {
            kotlin.jvm.internal.Intrinsics.throwJavaNpe("authSession");
            throw null;
        } else if (preferenceStore != null) {
            this.spongeController = appContextHolder;
            this.spongeObservableProvider = requestRunner;
            this.gatewayApi = apiService;
            this.authSession = preferencesStore;
            this.userProvider = preferenceStore;
        } else {
            kotlin.jvm.internal.Intrinsics.throwJavaNpe("userProvider");
            throw null;
        }
    }

    /**
     * Both branches reject a null id or name first. A true flag builds the removal request keyed
     * by playlistId. A false flag builds the add request, which also sends playlistName and the
     * owner name.
     */
    public final io.reactivex.Single<Boolean> setPlaylistFavourite(String playlistId, String playlistName, boolean isFavourite) {
        io.reactivex.Single<Boolean> result;
        if (playlistId == null) {
            kotlin.jvm.internal.Intrinsics.throwJavaNpe("playlistId");
            throw null;
        } else if (playlistName == null) {
            kotlin.jvm.internal.Intrinsics.throwJavaNpe("playlistName");
            throw null;
        } else if (isFavourite) {
            PlaylistParams.PlaylistParamsBuilder playlistParamsBuilder = new PlaylistParams.PlaylistParamsBuilder();
            playlistParamsBuilder.setPlaylistId(playlistId);
            UserTokenProvider userTokenProvider = (UserTokenProvider) this.userProvider;
            playlistParamsBuilder.setUserId(userTokenProvider.getUserToken());
            // This predicate reads the current user token again each time it is evaluated, instead
            // of reusing the token set on the line above.
            playlistParamsBuilder.setProfilePredicate(new UserIdMatcher(this));
            PlaylistParams params = playlistParamsBuilder.build();
            String userId = params.userId;
            String favouritePlaylistId = params.playlistId;
            io.reactivex.functions.Consumer<String> nameFormatter = params.nameFormatter;
            // This path uses endpoints, api and repository, which come from
            // PlaylistRemover. It does not use this class's gatewayApi or spongeController.
            Describable removeCall = this.endpoints.fetchLyricsById(favouritePlaylistId);
            RequestBuilder2 requestBuilder = new RequestBuilder2(this.api.dataManager.createBooleanRequest(), removeCall);
            requestBuilder.setListener(LoadStrategy.networkOnly());
            requestBuilder.setTag(StringUtils.format("/favouritePlaylist/%s", favouritePlaylistId));
            BaseRequest removeRequest = requestBuilder.build();
            // singleOrError turns the response stream into a Single that fails if the stream
            // completes empty or emits more than one item.
            io.reactivex.Single firstResponse = this.repository.execute(removeRequest).subscribeOn(io.reactivex.schedulers.Schedulers.io()).singleOrError();
            // doOnSuccess runs RemovePlaylistConsumer as a side effect before flatMap chains the
            // Single from RemovePlaylistMapper. An exception from either one ends the chain with
            // an error.
            io.reactivex.Single removeSingle = firstResponse.doOnSuccess(new RemovePlaylistConsumer(this, userId, params, nameFormatter, favouritePlaylistId)).flatMap(new RemovePlaylistMapper(this, favouritePlaylistId, userId));
            // PlaylistIdToTrue discards the String result, so callers see only true on success, or
            // an error.
            result = removeSingle.map(PlaylistIdToTrue.instance);
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull((Object) result, "removeFromFavoriteSingle…()\n        ).map { true }");
            return result;
        } else {
            RequestRunner requestRunner = this.spongeObservableProvider;
            UserTokenProvider currentUserProvider = (UserTokenProvider) this.userProvider;
            String userToken = currentUserProvider.getUserToken();
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull((Object) userToken, "userProvider.currentUserId");
            // A missing owner name is sent as an empty string rather than null.
            String accessToken = this.authSession.loadUserAuthData().getBlogName();
            if (accessToken == null) {
                accessToken = "";
            }
            // Unlike the removal path, the add request goes through this class's gatewayApi and
            // spongeController and gets no tag.
            Describable fetchSearch = this.gatewayApi.fetchSearch(playlistId, playlistName, userToken, accessToken);
            RequestBuilder2 addRequestBuilder = new RequestBuilder2(this.spongeController.dataManager.createBooleanRequest(), fetchSearch);
            addRequestBuilder.setListener(LoadStrategy.networkOnly());
            BaseRequest addRequest = addRequestBuilder.build();
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull((Object) addRequest, "RequestBuilder\n         …\n                .build()");
            // The request is loaded through the runner's client on the io scheduler and reduced to
            // one response. It is then flatMapped through PlaylistCreatedMapper with the user
            // token and the playlist id.
            io.reactivex.Single addSingle = requestRunner.client.load(addRequest).subscribeOn(io.reactivex.schedulers.Schedulers.io()).singleOrError().flatMap(new PlaylistCreatedMapper(this, userToken, playlistId));
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull((Object) addSingle, "spongeObservableProvider\u2026      }\n                }");
            result = addSingle.map(FavouriteAddedToTrue.instance);
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull((Object) result, "addPlaylistToFavoriteSin…()\n        ).map { true }");
            return result;
        }
    }

    /**
     * The Single is deferred, so TrackFavouriteCheck reads the default playlist id and queries the
     * database again on every subscription, not when this method is called.
     */
    public final io.reactivex.Single<Boolean> isTrackFavourite(String trackId) {
        if (trackId != null) {
            TrackFavouriteCheck favouriteCheck = new TrackFavouriteCheck<>(this, trackId);
            io.reactivex.internal.functions.ObjectHelper.requireNonNull(favouriteCheck, "singleSupplier is null");
            io.reactivex.Single single = io.reactivex.plugins.RxJavaPlugins.onAssembly(new io.reactivex.internal.operators.single.SingleDefer(favouriteCheck));
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull((Object) single, "Single.defer {\n         …st.isFavourite)\n        }");
            return single;
        }
        kotlin.jvm.internal.Intrinsics.throwJavaNpe("trackId");
        throw null;
    }
}
