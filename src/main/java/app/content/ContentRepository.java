package app.content;

import android.content.Context;

import app.auth.ApiSession;
import app.auth.AuthInterfaceImpl;
import app.auth.SignInMethod;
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
import app.content.view.model.AContentData;
import app.content.model.ItemMapper;
import app.media.item.AlbumItem;
import app.content.view.model.items.ArtistContentData;
import app.content.view.model.items.FavoritePlaylistContentData;
import app.media.item.PlaylistItem;
import app.data.api.CursorParams;
import app.data.playlist.PlaylistApi;
import app.data.api.TrackListConverter;
import app.data.api.cache.CacheKey;
import app.data.json.Deserializer;
import app.data.model.Track;
import app.request.BaseRequest;
import app.request.RequestBuilder2;
import api.request.TrackIdParam;
import app.jukebox.track.TrackData;
import app.network.Converter;
import app.network.Scheduler;
import app.user.PreferenceStore;
import app.network.Describable;
import common.helpers.ToStringHelper;
import f.a.q;

import java.util.List;

/**
 * Every dependency is required and kept for the object's lifetime.
 */
public final class ContentRepository {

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
        // A null dependency ends in NullPointerException before any field is assigned, so no
        // half-built instance escapes.
        if (authController == null) {
            h.c.b.i_2.a("authController");
            throw null;
        }
        if (userProvider == null) {
            h.c.b.i_2.a("userProvider");
            throw null;
        }
        if (authSession == null) {
            h.c.b.i_2.a("authSession");
            throw null;
        }
        if (playlistRepository == null) {
            h.c.b.i_2.a("playlistRepository");
            throw null;
        }
        if (albumRepository == null) {
            h.c.b.i_2.a("albumRepository");
            throw null;
        }
        if (artistRepository == null) {
            h.c.b.i_2.a("artistRepository");
            throw null;
        }
        if (recentlyPlayedRepository == null) {
            h.c.b.i_2.a("recentlyPlayedRepository");
            throw null;
        }
        if (dynamicPageRepository == null) {
            h.c.b.i_2.a("dynamicPageRepository");
            throw null;
        }
        if (settingsRepository == null) {
            h.c.b.i_2.a("settingsRepository");
            throw null;
        }
        if (playerController == null) {
            h.c.b.i_2.a("playerController");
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
     * The same signInMethod goes to both AuthSessionMapper and AuthErrorMapper.
     */
    public final f.a.j_2<BaseModel> signIn(SignInMethod signInMethod) {
        if (signInMethod == null) {
            h.c.b.i_2.a("signInMethod");
            throw null;
        }

        final AuthController controller = this.authController;
        // authInterface must be an AuthInterfaceImpl; any other implementation throws
        // ClassCastException.
        final q login = ((AuthInterfaceImpl) controller.authInterface).login(signInMethod)
                .b(new AuthSessionMapper(controller, signInMethod))
                .c(new AuthErrorMapper(signInMethod));
        h.c.b.i_2.a(login, "authInterface.login(sign\u2026KNOWN))\n                }");
        return login.e();
    }

    /**
     * Each call binds a new SessionLoader (logout, then settings refresh), followed by
     * ApiSessionMapper (player reset, then session).
     */
    public final f.a.j_2<ApiSession> getApiSession() {
        final SessionLoader loader = new SessionLoader<>(this);
        f.a.e.b.b_2.a(loader, "supplier is null");
        final f.a.j_2 result = f.a.h.a_2.a(new f.a.e.e.d.f_2(loader))
                .a(new ApiSessionMapper(this));
        h.c.b.i_2.a(result, "Observable.defer {\n     \u2026getApiSession()\n        }");
        return result;
    }

    public final f.a.j_2<DynamicPage> getDynamicPage(String pageKey) {
        if (pageKey == null) {
            h.c.b.i_2.a("pageKey");
            throw null;
        }

        // Dynamic pages always use Scheduler.networkFirst().
        final Scheduler scheduler = Scheduler.networkFirst();
        h.c.b.i_2.a(scheduler, "Scheduler.networkFirst()");
        return this.dynamicPageRepository.loadPage(pageKey, scheduler);
    }

    public final f.a.j_2<Boolean> toggleTrackFavourite(final TrackData track) {
        if (track == null) {
            h.c.b.i_2.a("track");
            throw null;
        }

        // isExplicitLyrics() sets the direction: true adds the track, false removes it.
        return setTrackFavourite(track, track.isExplicitLyrics());
    }

    /**
     * Adds or removes the track in the default playlist, then emits the favourite status that
     * OriginIdMapper re-checks.
     */
    public final f.a.j_2<Boolean> setTrackFavourite(final TrackData track, final boolean shouldAdd) {
        if (track == null) {
            h.c.b.i_2.a("track");
            throw null;
        }

        final FavouritePlaylistRepository repository = ContentRepository.this.playlistRepository;
        // userId holds defaultPlaylistId; both the add and the remove path need it.
        final String userId = repository.authSession.loadUserAuthData().defaultPlaylistId;
        final f.a.j_2 sourceObservable;
        // A null or empty id gives an error observable instead of a thrown exception, so callers
        // only see it downstream.
        if (userId == null || userId.length() == 0) {
            sourceObservable = f.a.j_2.b(new IllegalArgumentException("User defaultPlaylistId is null or empty."));
            h.c.b.i_2.a(sourceObservable,
                    "Observable.error(Illegal\u2026stId is null or empty.\"))");
        } else {
            if (shouldAdd) {
                final String originId = track.getOriginId();
                // A null origin id ends in NullPointerException; no request is built without it.
                if (originId == null) {
                    h.c.b.i_2.a();
                    throw null;
                } else {
                    final String streamOrigin = track.getTrackType();
                    h.c.b.i_2.a(streamOrigin, "track.trackType");
                    final TrackIdParam trackIdParam = new TrackIdParam(originId, streamOrigin);

                    // Both branches build the same converter with getPlaylist(userId, true); only
                    // the gateway call differs.
                    final Converter valueConverter
                            = repository.spongeController.playlistApi.getPlaylist(userId, true);
                    final Describable request = repository.gatewayApi
                            .addTrackToPlaylist(userId, f.a.h.a_2.a(trackIdParam),
                                    GATEWAY_INTEGER_VALUE);
                    final RequestBuilder2 builder
                            = new RequestBuilder2<>(valueConverter, request);

                    // Writes use Scheduler.networkOnly(); the reads below use networkFirst or
                    // forceCacheFirst.
                    sourceObservable = repository.spongeObservableProvider
                            .observe(builder.setListener(Scheduler.networkOnly()).build())
                            .b(CursorToTrue.instance);
                    h.c.b.i_2.a(sourceObservable,
                            "spongeObservableProvider\u2026()\n        ).map { true }");
                }
            } else {
                final String originId = track.getOriginId();
                if (originId == null) {
                    h.c.b.i_2.a();
                    throw null;
                } else {
                    final String streamOrigin = track.getTrackType();
                    h.c.b.i_2.a(streamOrigin, "track.trackType");
                    final TrackIdParam trackIdParam = new TrackIdParam(originId, streamOrigin);

                    final Converter valueConverter
                            = repository.spongeController.playlistApi.getPlaylist(userId, true);
                    final Describable request = repository.gatewayApi
                            .removeTrackFromPlaylist(userId, f.a.h.a_2.a(trackIdParam),
                                    GATEWAY_INTEGER_VALUE);
                    final RequestBuilder2 builder
                            = new RequestBuilder2<>(valueConverter, request);
                    // Removal maps its result with ItemExistsMapper, while adding uses
                    // CursorToTrue.
                    sourceObservable = repository
                            .spongeObservableProvider
                            .observe(builder.setListener(Scheduler.networkOnly())
                                    .build())
                            .b(ItemExistsMapper.INSTANCE);
                    h.c.b.i_2.a(sourceObservable,
                            "spongeObservableProvider\u2026()\n        ).map { true }");
                }
            }
        }
        // The unchecked cast relies on OriginIdMapper producing f.a.j_2<Boolean>.
        return (f.a.j_2<Boolean>) sourceObservable.a(new OriginIdMapper(this, track));
    }

    /**
     * Artist items, favourite-playlist items and unknown subclasses give an error Single rather
     * than throwing.
     */
    public final q<Boolean> setContentFavourite(AContentData contentData) {
        if (contentData == null) {
            h.c.b.i_2.a("contentData");
            throw null;
        }

        final q<Boolean> result;
        // The instanceof checks run in order, and the first match wins.
        if (contentData instanceof PlaylistItem) {
            // Playlists and albums both take getImageUrl() as the first argument and isPlayable()
            // as the flag.
            result = this.playlistRepository.setPlaylistFavourite(contentData.getImageUrl(),
                    ((PlaylistItem) contentData).name,
                    contentData.isPlayable());
        } else if (contentData instanceof AlbumItem) {
            result = this.albumRepository.setFavorite(contentData.getImageUrl(),
                    contentData.isPlayable());
        } else if (contentData instanceof ArtistContentData) {
            result = q.a(new IllegalArgumentException(
                    "ArtistContentData cannot be added/removed from favourites."));
            h.c.b.i_2.a(result,
                    "Single.error(IllegalArgu\u2026moved from favourites.\"))");
        } else if (contentData instanceof FavoritePlaylistContentData) {
            result = q.a(new IllegalArgumentException(
                    "FavoritePlaylistContentData cannot be added/removed from favourites."));
            h.c.b.i_2.a(result,
                    "Single.error(IllegalArgu\u2026moved from favourites.\"))");
        } else {
            // Unknown subclasses fail with a plain Throwable, which a handler catching only
            // IllegalArgumentException misses.
            result = q.a(new Throwable("Not managed AContentData subclass"));
            h.c.b.i_2.a(result,
                    "Single.error<Boolean>(Th\u2026 AContentData subclass\"))");
        }
        return result;
    }

    /**
     * Loads the full {@link AContentData} for the given item according to
     * its subclass.
     *
     * @param contentData The basic item to be fetched
     * @param context     The context of this action.
     */
    public final f.a.j_2<AContentData> getContentData(AContentData contentData, Context context) {
        if (contentData == null) {
            h.c.b.i_2.a("contentData");
            throw null;
        }

        final f.a.j_2<AContentData> result;
        // Checks run in order; only the FavoritePlaylistContentData branch uses context, and
        // context is not null-checked.
        if (contentData instanceof PlaylistItem) {
            // Playlists load with false as the second argument.
            result = this.playlistRepository
                    .playlistObservable(contentData.getImageUrl(), false)
                    .b(TrackMapper.INSTANCE);
            h.c.b.i_2.a(result,
                    "playlistRepository.playl\u2026entDataBuilder.from(it) }");
        } else if (contentData instanceof AlbumItem) {
            result = this.albumRepository.getAlbum(contentData.getImageUrl())
                    .b(ContentSummaryMapper.INSTANCE);
            h.c.b.i_2.a(result,
                    "albumRepository.getAlbum\u2026entDataBuilder.from(it) }");
        } else if (contentData instanceof ArtistContentData) {
            result = this.artistRepository.dataObservable(contentData.getImageUrl(), Scheduler.networkFirst())
                    .b(NodeSummaryMapper.INSTANCE);
            h.c.b.i_2.a(result,
                    "artistRepository.dataObs\u2026entDataBuilder.from(it) }");
        } else if (contentData instanceof FavoritePlaylistContentData) {
            // Built on the spot from the item and context, with no repository call.
            result = f.a.j_2.b(
                    ItemMapper.createLoveTracksItem(
                            contentData.getImageUrl(),
                            ((FavoritePlaylistContentData) contentData).username,
                            context
                    )
            );
            h.c.b.i_2.a(result,
                    "Observable.just(AContent\u2026tData.username, context))");
        } else {
            result = f.a.j_2.b(new Throwable("Not managed AContentData subclass"));
            h.c.b.i_2.a(result,
                    "Observable.error<AConten\u2026 AContentData subclass\"))");
        }
        return result;
    }

    public final f.a.j_2<List<Track>> getAlbumTracks(String albumId, boolean flushCache) {
        if (albumId == null) {
            h.c.b.i_2.a("albumId");
            throw null;
        }

        // flushCache is passed straight to getAlbumSongs.
        return this.albumRepository.getAlbumSongs(albumId, flushCache);
    }

    public final f.a.j_2<List<Track>> getPlaylistSongs(String playlistId, boolean forceRefresh,
                                                       boolean loadFromCache) {
        if (playlistId == null) {
            h.c.b.i_2.a("playlistId");
            throw null;
        }

        final FavouritePlaylistRepository repository = ContentRepository.this.playlistRepository;
        // forceRefresh decides the page size, and that size goes into the endpoint request.
        final int pageSize = repository.pageSize(forceRefresh);
        final Describable request = repository.endpoints.getPlaylistTracks(playlistId, pageSize);
        final PlaylistApi playlistApi = repository.api.playlistApi;
        // forceRefresh also shapes the cursor params.
        final CursorParams params = playlistApi.playlistTracks(playlistId, forceRefresh).params();
        // The cache key depends only on playlistId, so every load of one playlist shares it.
        final CacheKey cacheKey = playlistApi.playlistTracksKey(playlistId);
        final Deserializer deserializer = playlistApi.deserializer;
        final BaseRequest sourceRequest = ToStringHelper.newRequestBuilder(
                        new TrackListConverter(params, deserializer, cacheKey), request, false)
                .setListener(loadFromCache ? Scheduler.forceCacheFirst() : Scheduler.networkFirst())
                .build();
        final f.a.j_2 result = repository.repository.observeAll(sourceRequest)
                .a(CursorMapper.instance);
        h.c.b.i_2.a(result,
                "playlistSongsObservableT\u2026)\n            }\n        }");
        return result;
    }

    public final q<Boolean> isTrackAvailable(final String trackId) {
        if (trackId == null) {
            h.c.b.i_2.a("trackId");
            throw null;
        }

        // "Available" here is whatever isTrackFavourite reports for trackId.
        return this.playlistRepository.isTrackFavourite(trackId);
    }

    public final f.a.g_2<String> observeUserId() {
        return this.settingsRepository.observe();
    }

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
     * Passed unchanged to both the add and the remove gateway calls.
     */
    private static final int GATEWAY_INTEGER_VALUE = 1000;
}
