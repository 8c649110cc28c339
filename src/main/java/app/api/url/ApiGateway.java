/*
 * Singleton front for the gateway API: install wires the device parameters, session provider, user
 * store and key provider into one GatewayConfig, and the other methods build request objects from
 * it. install has to run before any request method, because each of them gets the config through
 * getSessionStore, which throws while the static gateway field is still null. Each request method
 * rejects null arguments with an exception, constructs one request class from the config plus its
 * arguments, passes it through fetchWithParams and returns that same object as a Describable.
 * buildRequest is separate and turns any GatewayRequest into an OkHttp Request.
 */
package app.api.url;

import android.content.Context;

import app.user.PreferenceStore;
import app.artist.request.ArtistSectionsRequest;
import app.network.Describable;
import app.timing.Clock;
import api.request.AddFavoriteAlbumRequest;
import api.request.AddFavoritePlaylistRequest;
import api.request.AddPlaylistSongsRequest;
import api.request.ApiCall;
import api.request.DeleteFavoriteAlbumRequest;
import api.request.DeleteFavoritePlaylistRequest;
import api.request.DeletePlaylistSongsRequest;
import api.request.GetAlbumRequest;
import api.request.GetArtistRequest;
import api.request.GetPlaylistRequest;
import api.request.GetPlaylistSongsRequest;
import api.request.GetUserAlbumsRequest;
import api.request.GetUserPlaylistsRequest;
import api.request.PageAlbumRequest;
import api.request.TrackIdParam;

import com.garlemex.core.gatewayapi.request.artist.ArtistPageRequestConfigDiscography;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.Request;
import okhttp3.HttpUrl;

import java.util.List;

public final class ApiGateway implements ApiService{

    /**
     * Shared instance; the state below is static, so every ApiGateway reads the same values.
     */
    public static final ApiGateway INSTANCE = new ApiGateway();
    /**
     * Null until install completes; getSessionStore hands it to every request, and once it is set
     * a second install refuses to run.
     */
    public static GatewayConfig gateway;
    /**
     * Set by install to the DeviceInfo built from the context and clock; it also becomes the
     * coreBase side of params.
     */
    public static DeviceInfo coreParams;
    /**
     * Set by install; the same CombinedParams object is passed into gateway as its RequestParams.
     */
    public static CombinedParams params;
    /**
     * Set by install to GatewayUrl.BASE_URL.
     */
    public static HttpUrl baseUrl;

    /**
     * Must be called once before any request is built. Null arguments are rejected first and the
     * already-installed check comes second, so a repeated call with valid arguments fails with
     * IllegalStateException before any static field is touched.
     */
    public final void install(Context context, DeviceParams appParamsProvider, SidProvider sidProvider, PreferenceStore currentUserProvider, Clock serverTimeProvider, UserKeyDecryptionProvider userInfoKeyProvider) {
        if (context == null) {
            Intrinsics.throwJavaNpe("context");
            throw null;
        }
        if (appParamsProvider == null) {
            Intrinsics.throwJavaNpe("appParamsProvider");
            throw null;
        }
        if (sidProvider == null) {
            Intrinsics.throwJavaNpe("sidProvider");
            throw null;
        }
        if (currentUserProvider == null) {
            Intrinsics.throwJavaNpe("currentUserProvider");
            throw null;
        }
        if (serverTimeProvider == null) {
            Intrinsics.throwJavaNpe("serverTimeProvider");
            throw null;
        }
        if (userInfoKeyProvider == null) {
            Intrinsics.throwJavaNpe("userInfoKeyProvider");
            throw null;
        }
        if (gateway != null) {
            throw new IllegalStateException("Gateway is already installed");
        }

        coreParams = new DeviceInfo(
                context,
                serverTimeProvider,
                null,
                null);

        DeviceInfo coreParams = ApiGateway.coreParams;
        if (coreParams == null) {
            Intrinsics.throwUninitializedPropertyAccessException("currentCoreParams");
            throw null;
        }

        // DeviceInfo serves as the DeviceParams2 side and the caller's provider as the
        // DeviceParams side; the fresh UserAgentBuilder later formats the user agent from both.
        CombinedParams requestParams = new CombinedParams(appParamsProvider, coreParams, new UserAgentBuilder());
        params = requestParams;
        HttpUrl baseGatewayUrl = GatewayUrl.BASE_URL;
        Intrinsics.checkExpressionValueIsNotNull(baseGatewayUrl, "baseGatewayUrl");
        baseUrl = baseGatewayUrl;
        HttpClientFactory baseRequestProvider = HttpClientFactory.INSTANCE;
        CombinedParams it = params;
        if (it == null) {
            Intrinsics.throwUninitializedPropertyAccessException("currentParams");
            throw null;
        }
        if (baseRequestProvider == null) {
            Intrinsics.throwJavaNpe("baseRequestProvider");
            throw null;
        }
        if (it == null) {
            Intrinsics.throwJavaNpe("params");
            throw null;
        }
        // gateway is assigned last, so the guard above only trips after a full install has
        // finished; HttpClientFactory.INSTANCE becomes the function GatewayConfig invokes for each
        // base Request, and the key provider is wrapped in a ParamsEncryptor.
        gateway = new GatewayConfig(
                baseRequestProvider,
                requestParams,
                sidProvider,
                currentUserProvider,
                new ParamsEncryptor(userInfoKeyProvider));
    }

    /**
     * Builds a GetArtistRequest for the artist id; like every request method here it throws
     * IllegalStateException if install has not run, because getSessionStore is called while
     * building the constructor arguments.
     */
    @Override
    public Describable fetchLatest(String artistId) {
        if (artistId == null) {
            Intrinsics.throwJavaNpe("artistId");
            throw null;
        }
        GetArtistRequest request = new GetArtistRequest(getSessionStore(), artistId);
        fetchWithParams((ApiCall) request);
        return request;
    }

    /**
     * Builds a GetAlbumRequest for the given album id.
     */
    @Override
    public Describable fetchArtistAlbums(String albumId) {
        if (albumId == null) {
            Intrinsics.throwJavaNpe("albumId");
            throw null;
        }
        GetAlbumRequest request = new GetAlbumRequest(getSessionStore(), albumId);
        fetchWithParams((ApiCall) request);
        return request;
    }

    /**
     * Builds an AddFavoriteAlbumRequest for the album id and returns it.
     */
    @Override
    public Describable fetchTrackList(String albumId) {
        if (albumId == null) {
            Intrinsics.throwJavaNpe("albumId");
            throw null;
        }
        AddFavoriteAlbumRequest request = new AddFavoriteAlbumRequest(getSessionStore(), albumId);
        fetchWithParams((ApiCall) request);
        return request;
    }

    /**
     * Builds a DeleteFavoriteAlbumRequest for the album id.
     */
    @Override
    public Describable fetchPodcastEpisodes(String albumId) {
        if (albumId == null) {
            Intrinsics.throwJavaNpe("albumId");
            throw null;
        }
        DeleteFavoriteAlbumRequest request = new DeleteFavoriteAlbumRequest(getSessionStore(), albumId);
        fetchWithParams((ApiCall) request);
        return request;
    }

    /**
     * Builds a DeleteFavoritePlaylistRequest for the playlist id.
     */
    @Override
    public Describable fetchLyricsById(String playlistId) {
        if (playlistId == null) {
            Intrinsics.throwJavaNpe("playlistId");
            throw null;
        }
        DeleteFavoritePlaylistRequest request = new DeleteFavoritePlaylistRequest(getSessionStore(), playlistId);
        fetchWithParams((ApiCall) request);
        return request;
    }

    /**
     * Builds a GetPlaylistRequest for the playlist id.
     */
    @Override
    public Describable fetchRadioById(String playlistId) {
        if (playlistId == null) {
            Intrinsics.throwJavaNpe("playlistId");
            throw null;
        }
        GetPlaylistRequest request = new GetPlaylistRequest(getSessionStore(), playlistId);
        fetchWithParams((ApiCall) request);
        return request;
    }

    /**
     * Builds a GetUserPlaylistsRequest; start and limit are passed on unchanged, with no checking
     * here.
     */
    @Override
    public Describable fetchPageRange(String userId, int start, int limit) {
        if (userId == null) {
            Intrinsics.throwJavaNpe("userId");
            throw null;
        }
        GetUserPlaylistsRequest request = new GetUserPlaylistsRequest(getSessionStore(), userId, start, limit);
        fetchWithParams((ApiCall) request);
        return request;
    }

    /**
     * Builds a DeletePlaylistSongsRequest for the given tracks and position; the tracks list must
     * be non-null, but an empty list is not rejected here.
     */
    @Override
    public Describable fetchFilteredPage(String playlistId, List<TrackIdParam> tracks, int position) {
        if (playlistId == null) {
            Intrinsics.throwJavaNpe("playlistId");
            throw null;
        }
        if (tracks == null) {
            Intrinsics.throwJavaNpe("tracks");
            throw null;
        }
        DeletePlaylistSongsRequest request = new DeletePlaylistSongsRequest(getSessionStore(), playlistId, tracks, position);
        fetchWithParams((ApiCall) request);
        return request;
    }

    /**
     * Only null-checks its argument and returns it unchanged; the request methods call it and
     * still return their own reference, so its result is ignored there.
     */
    @Override
    public Describable fetchWithParams(ApiCall request) {
        ApiCall gatewaySpongeRequest = request;
        if (gatewaySpongeRequest == null) {
            Intrinsics.throwJavaNpe("gatewaySpongeRequest");
            throw null;
        } else {
            return gatewaySpongeRequest;
        }
    }

    /**
     * Reads the static gateway once into a local so the null check and the return see the same
     * value.
     */
    @Override
    public GatewayConfig getSessionStore() {
        GatewayConfig config = gateway;
        if (config == null) {
            throw new IllegalStateException("Gateway not initialized. You need to call Gateway.install first");
        } else {
            return config;
        }
    }

    /**
     * Delegates to the request's own buildRequest; this class adds nothing to the Request.
     */
    @Override
    public Request buildRequest(GatewayRequest gatewayRequest) {
        if (gatewayRequest == null) {
            Intrinsics.throwJavaNpe("gatewayRequest");
            throw null;
        }
        return gatewayRequest.buildRequest();
    }

    /**
     * Builds a PageAlbumRequest for the album id.
     */
    @Override
    public Describable fetchById(String albumId) {
        if (albumId == null) {
            Intrinsics.throwJavaNpe("albumId");
            throw null;
        }

        PageAlbumRequest request = new PageAlbumRequest(getSessionStore(), albumId);
        fetchWithParams((ApiCall) request);
        return request;
    }

    /**
     * Builds a GetUserAlbumsRequest, the album counterpart of fetchPageRange, with start and limit
     * passed on unchanged.
     */
    @Override
    public Describable fetchRange(String userId, int start, int limit) {
        if (userId == null) {
            Intrinsics.throwJavaNpe("userId");
            throw null;
        }
        GetUserAlbumsRequest request = new GetUserAlbumsRequest(getSessionStore(), userId, start, limit);
        fetchWithParams((ApiCall) request);
        return request;
    }

    /**
     * Builds an ArtistSectionsRequest; both the artist id and the discography config must be
     * non-null.
     */
    @Override
    public Describable fetchDiscography(String artistId, ArtistPageRequestConfigDiscography requestConfigDiscography) {
        if (artistId == null) {
            Intrinsics.throwJavaNpe("artistId");
            throw null;
        }
        if (requestConfigDiscography == null) {
            Intrinsics.throwJavaNpe("requestConfigDiscography");
            throw null;
        }
        ArtistSectionsRequest request = new ArtistSectionsRequest(getSessionStore(), artistId, requestConfigDiscography);
        fetchWithParams((ApiCall) request);
        return request;
    }

    /**
     * Builds an AddFavoritePlaylistRequest; all four strings must be non-null, while an empty
     * string still passes.
     */
    @Override
    public Describable fetchSearch(String playlistId, String playlistTitle, String ownerId, String ownerName) {
        if (playlistId == null) {
            Intrinsics.throwJavaNpe("playlistId");
            throw null;
        }
        if (playlistTitle == null) {
            Intrinsics.throwJavaNpe("playlistTitle");
            throw null;
        }
        if (ownerId == null) {
            Intrinsics.throwJavaNpe("ownerId");
            throw null;
        }
        if (ownerName == null) {
            Intrinsics.throwJavaNpe("ownerName");
            throw null;
        }
        AddFavoritePlaylistRequest request = new AddFavoritePlaylistRequest(getSessionStore(), playlistId, playlistTitle, ownerId, ownerName);
        fetchWithParams((ApiCall) request);
        return request;
    }

    /**
     * Builds an AddPlaylistSongsRequest, taking the same arguments that fetchFilteredPage passes
     * for removal.
     */
    @Override
    public Describable fetchFiltered(String playlistId, List<TrackIdParam> tracks, int position) {
        if (playlistId == null) {
            Intrinsics.throwJavaNpe("playlistId");
            throw null;
        }
        if (tracks == null) {
            Intrinsics.throwJavaNpe("tracks");
            throw null;
        }
        AddPlaylistSongsRequest request = new AddPlaylistSongsRequest(getSessionStore(), playlistId, tracks, position);
        fetchWithParams((ApiCall) request);
        return request;
    }

    /**
     * Builds a GetPlaylistSongsRequest with start fixed at 0, so only the first window of limit
     * entries can be requested through this method.
     */
    @Override
    public Describable fetchPage(String playlistId, int limit) {
        if (playlistId == null) {
            Intrinsics.throwJavaNpe("playlistId");
            throw null;
        }
        GetPlaylistSongsRequest request = new GetPlaylistSongsRequest(getSessionStore(), playlistId, 0, limit);
        fetchWithParams((ApiCall) request);
        return request;
    }

}
