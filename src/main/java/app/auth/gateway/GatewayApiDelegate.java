/*
 * Wraps a base ApiService with a separate GatewayConfig: every fetch call and buildRequest are
 * forwarded unchanged to the base, while getSessionStore returns the wrapped config instead of the
 * base's. The auth request helpers build their factories from this config and then pass them
 * through buildRequest, so each auth request is produced by the base service but carries this
 * delegate's settings. GatewaySessionFactory uses this to give one session its own encryptor
 * without changing the shared ApiService.
 */
package app.auth.gateway;

import app.api.url.ApiService;
import app.api.url.GatewayConfig;
import app.api.url.GatewayRequest;
import app.auth.requests.EmailAuthRequestFactory;
import app.auth.requests.MobileAuthRequestFactory;
import app.auth.requests.TokenCheckRequestFactory;
import app.auth.requests.UserAutologRequestFactory;
import api.request.ApiCall;
import api.request.TrackIdParam;
import app.network.Describable;

import com.garlemex.core.gatewayapi.request.artist.ArtistPageRequestConfigDiscography;

import okhttp3.Request;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Implementation of the {@link GatewayApi} backed by a base {@link ApiService} and its own config.
 */
public final class GatewayApiDelegate implements GatewayApi, ApiService {

    public final ApiService api;
    /**
     * Config used by the auth request factories and exposed through getSessionStore in place of
     * the base service's own config.
     */
    public final GatewayConfig config;

    public GatewayApiDelegate(@NotNull ApiService base, @NotNull GatewayConfig config) {
        this.api = base;
        this.config = config;
    }

    /**
     * Returning this config rather than the base's lets callers see per-session settings, such as
     * the encryptor swapped in by GatewaySessionFactory.
     */
    @Override
    public GatewayConfig getSessionStore() {
        return this.config;
    }

    /**
     * Only builds the okhttp Request from a mobile auth factory on this config; nothing is sent
     * here.
     */
    public Request getCurrentUser() {
        return this.buildRequest(new MobileAuthRequestFactory(this.config));
    }

    /**
     * Content fetches like this one ignore the config and go straight to the base service.
     */
    @Override
    public Describable fetchArtistAlbums(String albumId) {
        return this.api.fetchArtistAlbums(albumId);
    }

    @Override
    public Describable fetchTrackList(String albumId) {
        return this.api.fetchTrackList(albumId);
    }

    @Override
    public Describable fetchPodcastEpisodes(String albumId) {
        return this.api.fetchPodcastEpisodes(albumId);
    }

    @Override
    public Describable fetchLyricsById(String playlistId) {
        return this.api.fetchLyricsById(playlistId);
    }

    @Override
    public Describable fetchRadioById(String playlistId) {
        return this.api.fetchRadioById(playlistId);
    }


    /**
     * The token is placed into the token check request as given; no encryption is applied here.
     */
    public Request getAuthTokenUser(String encryptedAuthToken) {
        return this.buildRequest(new TokenCheckRequestFactory(this.config, encryptedAuthToken));
    }

    /**
     * Arguments are handed to the factory reordered as userId, arl, sid.
     */
    public Request signInWithSidUser(String sid, String userId, String arl) {
        return this.buildRequest(new UserAutologRequestFactory(this.config, userId, arl, sid, null, 16));
    }

    /**
     * Email and password go to the factory before sid.
     */
    public Request signInWithCredentials(String sid, String email, String password) {
        return this.buildRequest(new EmailAuthRequestFactory(this.config, email, password, sid, null, 16));
    }

    @Override
    public Describable fetchSearch(String playlistId, String playlistTitle, String ownerId, String ownerName) {
        return this.api.fetchSearch(playlistId, playlistTitle, ownerId, ownerName);
    }

    @Override
    public Describable fetchFiltered(String playlistId, List<TrackIdParam> tracks, int timeout) {
        return this.api.fetchFiltered(playlistId, tracks, timeout);
    }

    @Override
    public Describable fetchById(String albumId) {
        return this.api.fetchById(albumId);
    }

    @Override
    public Describable fetchLatest(String artistId) {
        return this.api.fetchLatest(artistId);
    }


    @Override
    public Describable fetchDiscography(String artistId, ArtistPageRequestConfigDiscography requestConfigDiscography) {
        return this.api.fetchDiscography(artistId, requestConfigDiscography);
    }

    @Override
    public Describable fetchPageRange(String userId, int httpMethod, int requestCode) {
        return this.api.fetchPageRange(userId, httpMethod, requestCode);
    }

    @Override
    public Describable fetchPage(String playlistId, int timeout) {
        return this.api.fetchPage(playlistId, timeout);
    }

    @Override
    public Describable fetchFilteredPage(String playlistId, List<TrackIdParam> tracks, int timeout) {
        return this.api.fetchFilteredPage(playlistId, tracks, timeout);
    }
    @Override
    public Describable fetchRange(String userId, int httpMethod, int requestCode) {
        return this.api.fetchRange(userId, httpMethod, requestCode);
    }

    @Override
    public Request buildRequest(GatewayRequest gatewayRequest) {
        return this.api.buildRequest(gatewayRequest);
    }

    @Override
    public Describable fetchWithParams(ApiCall gatewaySpongeRequest) {
        return this.api.fetchWithParams(gatewaySpongeRequest);
    }
}
