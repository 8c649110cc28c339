/*
 * Entry point for content and account operations. Each method checks its arguments for null, hands
 * the work to one injected repository or controller and returns an RxJava stream. Logout is
 * deferred: SessionLoader logs out and resets the audio preset, then ApiSessionMapper resets the
 * player and switches to the session stream. A favourite write builds a network-only gateway
 * request, and OriginIdMapper then re-reads the favourite state. Content loading chooses a
 * repository by the ContentItem subclass and converts results with the mapper singletons.
 */
package app.content;

import android.content.Context;

import app.auth.ApiSession;
import app.auth.AuthInterfaceImpl;
import app.auth.SignInStrategy;
import app.auth2.AuthController;
import app.auth2.AuthErrorMapper;
import app.auth2.AuthSessionMapper;
import app.auth2.PreferencesStore;
import app.dynamicpage.model.BaseModel;
import app.dynamicpage.model.DynamicPage;
import app.library.AlbumRepository;
import app.library.ArtistRepository;
import app.library.AudioPresetStore;
import app.library.CursorMapper;
import app.library.CursorToTrue;
import app.library.FavouritePlaylistRepository;
import app.library.ItemExistsMapper;
import app.library.PageRepository;
import app.library.UserLibraryRepository;
import app.player.controller.PlayerController2;
import app.content.model.ContentItem;
import app.content.model.ItemMapper;
import app.media.item.AlbumItem;
import app.media.item.ArtistItem;
import app.media.item.FavoritePlaylistItem;
import app.media.item.PlaylistItem;
import app.data.model.Track;
import app.request.BaseRequest;
import app.request.RequestBuilder2;
import api.request.TrackIdParam;
import app.jukebox.track.TrackData;
import app.request2.Converter;
import app.request2.LoadStrategy;
import app.user.PreferenceStore;
import app.network.Describable;
import io.reactivex.Single;

import java.util.List;

public final class ContentRepository {

    /**
     * Every dependency is required. Arguments are checked in order, the first null throws a
     * NullPointerException naming that parameter, and no field is set until all ten checks pass.
     */
    public ContentRepository(AuthController authController,
                             PreferenceStore userProvider,
                             PreferencesStore authSession,
                             FavouritePlaylistRepository playlistRepository,
                             AlbumRepository albumRepository,
                             ArtistRepository artistRepository,
                             UserLibraryRepository recentlyPlayedRepository,
                             PageRepository dynamicPageRepository,
                             AudioPresetStore settingsRepository,
                             PlayerController2 playerController) {
        if (authController == null) {
            kotlin.jvm.internal.Intrinsics.throwJavaNpe("authController");
            throw null;
        }
        if (userProvider == null) {
            kotlin.jvm.internal.Intrinsics.throwJavaNpe("userProvider");
            throw null;
        }
        if (authSession == null) {
            kotlin.jvm.internal.Intrinsics.throwJavaNpe("authSession");
            throw null;
        }
        if (playlistRepository == null) {
            kotlin.jvm.internal.Intrinsics.throwJavaNpe("playlistRepository");
            throw null;
        }
        if (albumRepository == null) {
            kotlin.jvm.internal.Intrinsics.throwJavaNpe("albumRepository");
            throw null;
        }
        if (artistRepository == null) {
            kotlin.jvm.internal.Intrinsics.throwJavaNpe("artistRepository");
            throw null;
        }
        if (recentlyPlayedRepository == null) {
            kotlin.jvm.internal.Intrinsics.throwJavaNpe("recentlyPlayedRepository");
            throw null;
        }
        if (dynamicPageRepository == null) {
            kotlin.jvm.internal.Intrinsics.throwJavaNpe("dynamicPageRepository");
            throw null;
        }
        if (settingsRepository == null) {
            kotlin.jvm.internal.Intrinsics.throwJavaNpe("settingsRepository");
            throw null;
        }
        if (playerController == null) {
            kotlin.jvm.internal.Intrinsics.throwJavaNpe("playerController");
            throw null;
        }
        this.authController = authController;
        this.userProvider = userProvider;
        this.authSession = authSession;
        this.playlistRepository = playlistRepository;
        this.albumRepository = albumRepository;
        this.artistRepository = artistRepository;
        this.recentlyPlayedRepository = recentlyPlayedRepository;
        this.dynamicPageRepository = dynamicPageRepository;
        this.settingsRepository = settingsRepository;
        this.playerController = playerController;
    }

    /**
     * Calls signIn on controller.authInterface, which must be an AuthInterfaceImpl or the cast
     * throws ClassCastException. A success is mapped through AuthSessionMapper with the controller
     * and strategy. A failure is replaced by the stream that AuthErrorMapper builds for that
     * strategy. The Single becomes an Observable that emits one item or one error.
     */
    public final io.reactivex.Observable<BaseModel> signIn(SignInStrategy signInMethod) {
        if (signInMethod == null) {
            kotlin.jvm.internal.Intrinsics.throwJavaNpe("signInMethod");
            throw null;
        }

        final AuthController controller = this.authController;
        final Single login = ((AuthInterfaceImpl) controller.authInterface).signIn(signInMethod)
                .map(new AuthSessionMapper(controller, signInMethod))
                .onErrorResumeNext(new AuthErrorMapper(signInMethod));
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(login, "authInterface.login(sign\u2026KNOWN))\n                }");
        return login.toObservable();
    }

    /**
     * Nothing happens until subscription, and each subscription repeats the whole sequence.
     * SessionLoader logs out and resets the audio preset. Each value from that reset is then
     * flatMapped by ApiSessionMapper, which resets the player and switches to the auth session
     * stream. Logout and preset reset therefore run before the player reset.
     */
    public final io.reactivex.Observable<ApiSession> logout() {
        final SessionLoader loader = new SessionLoader<>(this);
        io.reactivex.internal.functions.ObjectHelper.requireNonNull(loader, "supplier is null");
        // RxJavaPlugins.onAssembly wrapping a new ObservableDefer is the same construction
        // Observable.defer performs, so global RxJava assembly hooks still apply.
        final io.reactivex.Observable result = io.reactivex.plugins.RxJavaPlugins.onAssembly(new io.reactivex.internal.operators.observable.ObservableDefer(loader))
                .flatMap(new ApiSessionMapper(this));
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(result, "Observable.defer {\n     \u2026getApiSession()\n        }");
        return result;
    }

    public final io.reactivex.Observable<DynamicPage> getDynamicPage(String pageKey) {
        if (pageKey == null) {
            kotlin.jvm.internal.Intrinsics.throwJavaNpe("pageKey");
            throw null;
        }

        // Dynamic pages always use LoadStrategy.networkFirst().
        final LoadStrategy scheduler = LoadStrategy.networkFirst();
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(scheduler, "LoadStrategy.networkFirst()");
        // Loads the page for pageKey through dynamicPageRepository.loadPage. A null key throws
        // before any load starts.
        return this.dynamicPageRepository.loadPage(pageKey, scheduler);
    }

    public final io.reactivex.Observable<Boolean> toggleTrackFavourite(final TrackData track) {
        if (track == null) {
            kotlin.jvm.internal.Intrinsics.throwJavaNpe("track");
            throw null;
        }

        // isExplicitLyrics() reads the favourite flag: a favourite track is removed, any other added.
        return setTrackFavourite(track, !track.isExplicitLyrics());
    }

    /**
     * The stream is decided up front. A missing default playlist id becomes an error stream;
     * otherwise a gateway write for one track is built, either to add or to remove. The Boolean
     * that write yields is replaced by OriginIdMapper's favourite lookup, so the emitted value
     * reflects the stored state after the write. An error from any step reaches the subscriber.
     */
    public final io.reactivex.Observable<Boolean> setTrackFavourite(final TrackData track, final boolean shouldAdd) {
        if (track == null) {
            kotlin.jvm.internal.Intrinsics.throwJavaNpe("track");
            throw null;
        }

        final FavouritePlaylistRepository repository = ContentRepository.this.playlistRepository;
        // userId holds the default playlist id from the stored auth data. Both the converter and
        // the gateway call target it.
        final String userId = repository.authSession.loadUserAuthData().getDefaultPlaylistId();
        final io.reactivex.Observable sourceObservable;
        // A null or empty id produces an error Observable, not a thrown exception. The flatMap
        // below then never runs, and the subscriber receives IllegalArgumentException.
        if (userId == null || userId.length() == 0) {
            sourceObservable = io.reactivex.Observable.error(new IllegalArgumentException("User defaultPlaylistId is null or empty."));
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(sourceObservable,
                    "Observable.error(Illegal\u2026stId is null or empty.\"))");
        } else {
            if (shouldAdd) {
                final String originId = track.getLabel();
                // A null label throws NullPointerException at call time, before any stream exists,
                // unlike the playlist id check above.
                if (originId == null) {
                    kotlin.jvm.internal.Intrinsics.throwNpe();
                    throw null;
                } else {
                    final String streamOrigin = track.getTrackType();
                    kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(streamOrigin, "track.trackType");
                    // The param pairs the label with trackType. A null trackType fails
                    // checkExpressionValueIsNotNull before the param is built.
                    final TrackIdParam trackIdParam = new TrackIdParam(originId, streamOrigin);

                    // Both branches build the same converter with getJsonRequest(userId, true); only
                    // the gateway call differs.
                    final Converter valueConverter
                            = repository.spongeController.dataManager.getJsonRequest(userId, true);
                    final Describable request = repository.gatewayApi
                            .fetchFiltered(userId, kotlin.collections.CollectionsKt.listOf(trackIdParam),
                                    GATEWAY_INTEGER_VALUE);
                    final RequestBuilder2 builder
                            = new RequestBuilder2<>(valueConverter, request);

                    // Writes use LoadStrategy.networkOnly(); the reads below use networkFirst or
                    // forceCacheFirst.
                    sourceObservable = repository.spongeObservableProvider
                            .execute(builder.setListener(LoadStrategy.networkOnly()).build())
                            .map(CursorToTrue.instance);
                    kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(sourceObservable,
                            "spongeObservableProvider\u2026()\n        ).map { true }");
                }
            } else {
                final String originId = track.getLabel();
                if (originId == null) {
                    kotlin.jvm.internal.Intrinsics.throwNpe();
                    throw null;
                } else {
                    final String streamOrigin = track.getTrackType();
                    kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(streamOrigin, "track.trackType");
                    final TrackIdParam trackIdParam = new TrackIdParam(originId, streamOrigin);

                    final Converter valueConverter
                            = repository.spongeController.dataManager.getJsonRequest(userId, true);
                    // Removal follows the add path except for two points: it calls
                    // fetchFilteredPage here, and it maps the result with ItemExistsMapper instead
                    // of CursorToTrue.
                    final Describable request = repository.gatewayApi
                            .fetchFilteredPage(userId, kotlin.collections.CollectionsKt.listOf(trackIdParam),
                                    GATEWAY_INTEGER_VALUE);
                    final RequestBuilder2 builder
                            = new RequestBuilder2<>(valueConverter, request);
                    sourceObservable = repository
                            .spongeObservableProvider
                            .execute(builder.setListener(LoadStrategy.networkOnly())
                                    .build())
                            .map(ItemExistsMapper.INSTANCE);
                    kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(sourceObservable,
                            "spongeObservableProvider\u2026()\n        ).map { true }");
                }
            }
        }
        // The unchecked cast relies on OriginIdMapper producing io.reactivex.Observable<Boolean>.
        return (io.reactivex.Observable<Boolean>) sourceObservable.flatMap(new OriginIdMapper(this, track));
    }

    /**
     * For unsupported types, errors arrive through the returned Single rather than being thrown,
     * so only a null argument throws. Types are tested in order: playlist, album, artist,
     * favourite playlist. Artists and favourite playlists fail with IllegalArgumentException, and
     * any other subclass fails with a plain Throwable.
     */
    public final Single<Boolean> setContentFavourite(ContentItem contentData) {
        if (contentData == null) {
            kotlin.jvm.internal.Intrinsics.throwJavaNpe("contentData");
            throw null;
        }

        final Single<Boolean> result;
        if (contentData instanceof PlaylistItem) {
            // Playlists and albums both take getId() as the first argument and isPlayable()
            // as the flag.
            result = this.playlistRepository.setPlaylistFavourite(contentData.getId(),
                    ((PlaylistItem) contentData).getName(),
                    contentData.isPlayable());
        } else if (contentData instanceof AlbumItem) {
            result = this.albumRepository.setFavorite(contentData.getId(),
                    contentData.isPlayable());
        } else if (contentData instanceof ArtistItem) {
            result = Single.error(new IllegalArgumentException(
                    "ArtistContentData cannot be added/removed from favourites."));
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(result,
                    "Single.error(IllegalArgu\u2026moved from favourites.\"))");
        } else if (contentData instanceof FavoritePlaylistItem) {
            result = Single.error(new IllegalArgumentException(
                    "FavoritePlaylistContentData cannot be added/removed from favourites."));
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(result,
                    "Single.error(IllegalArgu\u2026moved from favourites.\"))");
        } else {
            result = Single.error(new Throwable("Not managed AContentData subclass"));
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(result,
                    "Single.error<Boolean>(Th\u2026 AContentData subclass\"))");
        }
        return result;
    }

    /**
     * Loads the full {@link ContentItem} for the given item according to
     * its subclass.
     *
     * @param contentData The basic item to be fetched
     * @param context     The context of this action.
     */
    public final io.reactivex.Observable<ContentItem> getContentData(ContentItem contentData, Context context) {
        if (contentData == null) {
            kotlin.jvm.internal.Intrinsics.throwJavaNpe("contentData");
            throw null;
        }

        final io.reactivex.Observable<ContentItem> result;
        // Each branch picks its repository by subclass. Playlists are fetched with false as the
        // second argument and mapped via TrackMapper, and albums are mapped via
        // ContentSummaryMapper. Artists load networkFirst and are mapped via NodeSummaryMapper.
        if (contentData instanceof PlaylistItem) {
            result = this.playlistRepository
                    .fetchPlaylist(contentData.getId(), false)
                    .map(TrackMapper.INSTANCE);
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(result,
                    "playlistRepository.playl\u2026entDataBuilder.from(it) }");
        } else if (contentData instanceof AlbumItem) {
            result = this.albumRepository.load(contentData.getId())
                    .map(ContentSummaryMapper.INSTANCE);
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(result,
                    "albumRepository.getAlbum\u2026entDataBuilder.from(it) }");
        } else if (contentData instanceof ArtistItem) {
            result = this.artistRepository.load(contentData.getId(), LoadStrategy.networkFirst())
                    .map(NodeSummaryMapper.INSTANCE);
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(result,
                    "artistRepository.dataObs\u2026entDataBuilder.from(it) }");
        } else if (contentData instanceof FavoritePlaylistItem) {
            // The favourite-tracks item is built locally with no repository call. Observable.just
            // evaluates createLoveTracksItem now, at call time, not on subscription. Context is
            // used only in this branch.
            result = io.reactivex.Observable.just(
                    ItemMapper.createLoveTracksItem(
                            contentData.getId(),
                            ((FavoritePlaylistItem) contentData).getUsername(),
                            context
                    )
            );
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(result,
                    "Observable.just(AContent\u2026tData.username, context))");
        } else {
            // An unknown subclass yields an error stream rather than an exception.
            result = io.reactivex.Observable.error(new Throwable("Not managed AContentData subclass"));
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(result,
                    "Observable.error<AConten\u2026 AContentData subclass\"))");
        }
        return result;
    }

    /**
     * Passes albumId and flushCache straight to albumRepository.getAlbumSongs. Only a null id is
     * checked here.
     */
    public final io.reactivex.Observable<List<Track>> getAlbumTracks(String albumId, boolean flushCache) {
        if (albumId == null) {
            kotlin.jvm.internal.Intrinsics.throwJavaNpe("albumId");
            throw null;
        }

        return this.albumRepository.getAlbumSongs(albumId, flushCache);
    }

    /**
     * Builds one request per call. The page size comes from pageSize(forceRefresh) and the request
     * from endpoints.fetchPage, and loadFromCache chooses forceCacheFirst over networkFirst. Each
     * result of repository.repository.execute is flatMapped through CursorMapper.instance into
     * track lists.
     */
    public final io.reactivex.Observable<List<Track>> getPlaylistSongs(String playlistId, boolean forceRefresh,
                                                       boolean loadFromCache) {
        if (playlistId == null) {
            kotlin.jvm.internal.Intrinsics.throwJavaNpe("playlistId");
            throw null;
        }

        final FavouritePlaylistRepository repository = ContentRepository.this.playlistRepository;
        final int pageSize = repository.pageSize(forceRefresh);
        final Describable request = repository.endpoints.fetchPage(playlistId, pageSize);
        // forceRefresh also shapes the playlist tracks converter, which is keyed by playlistId.
        final BaseRequest sourceRequest = new RequestBuilder2<>(
                        repository.api.dataManager.wrapConverter(repository.api.dataManager.buildCache(playlistId, forceRefresh)), request)
                .setListener(loadFromCache ? LoadStrategy.forceCacheFirst() : LoadStrategy.networkFirst())
                .build();
        final io.reactivex.Observable result = repository.repository.execute(sourceRequest)
                .flatMap(CursorMapper.instance);
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(result,
                "playlistSongsObservableT\u2026)\n            }\n        }");
        return result;
    }

    /**
     * Answers with playlistRepository.isTrackFavourite(trackId). OriginIdMapper calls this with a
     * track's label after each favourite write.
     */
    public final Single<Boolean> isTrackAvailable(final String trackId) {
        if (trackId == null) {
            kotlin.jvm.internal.Intrinsics.throwJavaNpe("trackId");
            throw null;
        }

        return this.playlistRepository.isTrackFavourite(trackId);
    }

    /**
     * Returns the stored audio preset from settingsRepository as a Maybe. At logout, SessionLoader
     * calls resetPreset on the same store.
     */
    public final io.reactivex.Maybe<String> getSelectedSettings() {
        return this.settingsRepository.loadPreset();
    }

    /**
     * ApiSessionMapper reads the public fields playerController and authController directly, and
     * SessionLoader reads authController and settingsRepository.
     */
    public final AuthController authController;
    public final PreferenceStore userProvider;
    public final PreferencesStore authSession;
    public final FavouritePlaylistRepository playlistRepository;
    public final AlbumRepository albumRepository;
    public final ArtistRepository artistRepository;
    public final UserLibraryRepository recentlyPlayedRepository;
    public final PageRepository dynamicPageRepository;
    public final AudioPresetStore settingsRepository;
    public final PlayerController2 playerController;
    /**
     * Passed as the third argument to both gateway calls in setTrackFavourite.
     */
    private static final int GATEWAY_INTEGER_VALUE = 1000;
}
