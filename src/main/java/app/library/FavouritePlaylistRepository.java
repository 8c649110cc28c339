package app.library;

import app.PreferenceStore;
import app.api.url.ApiService;
import app.auth2.PreferencesStore;
import app.json.mapping.AppContextHolder;
import app.request.BaseRequest;
import app.data.request.RequestBuilder;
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
    public final AppContextHolder spongeController;
    public final RequestRunner spongeObservableProvider;
    public final ApiService gatewayApi;
    public final PreferencesStore authSession;
    public final PreferenceStore userProvider;

    public FavouritePlaylistRepository(AppContextHolder appContextHolder, RequestRunner requestRunner, ApiService apiService, PreferencesStore preferencesStore, PreferenceStore preferenceStore) {
        // Java runs super first, so the parent receives the first three arguments before they are
        // null-checked here.
        super(appContextHolder, requestRunner, apiService);
        if (appContextHolder == null) {
            h.c.b.i_2.a("spongeController");
            throw null;
        } else if (requestRunner == null) {
            h.c.b.i_2.a("spongeObservableProvider");
            throw null;
        } else if (apiService == null) {
            h.c.b.i_2.a("gatewayApi");
            throw null;
        } else if (preferencesStore == null) {
            h.c.b.i_2.a("authSession");
            throw null;
        } else if (preferenceStore != null) {
            this.spongeController = appContextHolder;
            this.spongeObservableProvider = requestRunner;
            this.gatewayApi = apiService;
            this.authSession = preferencesStore;
            this.userProvider = preferenceStore;
        } else {
            h.c.b.i_2.a("userProvider");
            throw null;
        }
    }

    /**
     * All ids are required, and a null argument always ends in an exception. When isFavourite is
     * true, the removal request is sent. When it is false, the add request is sent. Both paths end
     * in true.
     */
    public final f.a.q<Boolean> setPlaylistFavourite(String playlistId, String playlistName, boolean isFavourite) {
        f.a.q<Boolean> result;
        if (playlistId == null) {
            h.c.b.i_2.a("playlistId");
            throw null;
        } else if (playlistName == null) {
            h.c.b.i_2.a("playlistName");
            throw null;
        } else if (isFavourite) {
            PlaylistParams.PlaylistParamsBuilder playlistParamsBuilder = new PlaylistParams.PlaylistParamsBuilder();
            playlistParamsBuilder.setPlaylistId(playlistId);
            UserTokenProvider userTokenProvider = (UserTokenProvider) this.userProvider;
            // The user id placed in the params is the current user token.
            playlistParamsBuilder.setUserId(userTokenProvider.getUserToken());
            // The predicate reads the token when it is tested, so it follows a change of user.
            playlistParamsBuilder.setProfilePredicate(new UserIdMatcher(this));
            PlaylistParams params = playlistParamsBuilder.build();
            String userId = params.getUserId();
            String favouritePlaylistId = params.playlistId;
            f.a.d.d_2<String> nameFormatter = params.nameFormatter;
            // This path uses api, controller and observableProvider, which come from
            // PlaylistRemover. It does not use this class's gatewayApi or spongeController.
            Describable removeCall = this.api.removeFromFavourites(userId);
            RequestBuilder requestBuilder = new RequestBuilder(this.controller.dataManager.get(), removeCall, false);
            // Network only, so no cached answer can stand in for the removal.
            requestBuilder.setLoadStrategy(LoadStrategy.networkOnly());
            requestBuilder.setPath(StringUtils.format("/favouritePlaylist/%s", userId));
            BaseRequest removeRequest = requestBuilder.build();
            f.a.q firstResponse = this.observableProvider.execute(removeRequest).a(f.a.i.a_2.b()).f();
            // The consumer runs on the first response, then the mapper builds the result from
            // userId and favouritePlaylistId.
            f.a.q removeSingle = firstResponse.b(new RemovePlaylistConsumer(this, favouritePlaylistId, params, nameFormatter, userId)).a(new RemovePlaylistMapper(this, userId, favouritePlaylistId));
            result = removeSingle.b(PlaylistIdToTrue.instance);
            h.c.b.i_2.a((Object) result, "removeFromFavoriteSingle…()\n        ).map { true }");
            return result;
        } else {
            RequestRunner requestRunner = this.spongeObservableProvider;
            UserTokenProvider currentUserProvider = (UserTokenProvider) this.userProvider;
            String userToken = currentUserProvider.getUserToken();
            h.c.b.i_2.a((Object) userToken, "userProvider.currentUserId");
            // A missing access token is sent as an empty string rather than null.
            String accessToken = this.authSession.loadUserAuthData().accessToken;
            if (accessToken == null) {
                accessToken = "";
            }
            Describable fetchSearch = this.gatewayApi.fetchSearch(playlistId, playlistName, userToken, accessToken);
            // Network only, like the removal path.
            RequestBuilder addRequestBuilder = new RequestBuilder(this.spongeController.dataManager.get(), fetchSearch, false);
            addRequestBuilder.setLoadStrategy(LoadStrategy.networkOnly());
            BaseRequest addRequest = addRequestBuilder.build();
            h.c.b.i_2.a((Object) addRequest, "RequestBuilder\n         …\n                .build()");
            f.a.q addSingle = requestRunner.client.execute(addRequest).a(f.a.i.a_2.b()).f().a(new AddFavouritePlaylistMapper(this, userToken, playlistId));
            h.c.b.i_2.a((Object) addSingle, "spongeObservableProvider\u2026      }\n                }");
            result = addSingle.b(FavouriteAddedToTrue.instance);
            h.c.b.i_2.a((Object) result, "addPlaylistToFavoriteSin…()\n        ).map { true }");
            return result;
        }
    }

    public final f.a.q<Boolean> isTrackFavourite(String trackId) {
        if (trackId != null) {
            // TrackFavouriteCheck is only wrapped here, never called. The database read happens
            // when its call runs.
            TrackFavouriteCheck favouriteCheck = new TrackFavouriteCheck<>(this, trackId);
            f.a.e.b.b_2.a(favouriteCheck, "singleSupplier is null");
            f.a.q single = f.a.h.a_2.a(new f.a.e.e.e.b_2(favouriteCheck));
            h.c.b.i_2.a((Object) single, "Single.defer {\n         …st.isFavourite)\n        }");
            return single;
        }
        h.c.b.i_2.a("trackId");
        throw null;
    }
}
