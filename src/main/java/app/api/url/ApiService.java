/*
 * Contract of the gateway that turns ids, ranges, search terms and call objects into Describable
 * request sources. It also exposes the GatewayConfig and turns a GatewayRequest into an OkHttp
 * Request. ApiFacade.getApiService returns ApiGateway.INSTANCE as this type, and PlaylistRemover
 * hands the returned Describable to RequestBuilder2 as the request source.
 */
package app.api.url;

import app.network.Describable;

import api.request.ApiCall;
import api.request.TrackIdParam;

import com.garlemex.core.gatewayapi.request.artist.ArtistPageRequestConfigDiscography;

import okhttp3.Request;

import java.util.List;

public interface ApiService {
    public abstract Describable fetchById(String id);

    public abstract Describable fetchPage(String id, int position);

    public abstract Describable fetchRange(String id, int start, int limit);

    public abstract Describable fetchWithParams(ApiCall call);

    public abstract Describable fetchDiscography(String artistId, ArtistPageRequestConfigDiscography config);

    public abstract Describable fetchFiltered(String id, List<TrackIdParam> trackIds, int limit);

    public abstract Describable fetchLatest(String id);

    public abstract Describable fetchTrackList(String id);

    public abstract Describable fetchFilteredPage(String id, List<TrackIdParam> trackIds, int limit);

    /**
     * PlaylistRemover calls this with start 0 and maxLimit 1000.
     */
    public abstract Describable fetchPageRange(String id, int start, int maxLimit);

    public abstract Describable fetchArtistAlbums(String id);

    public abstract Describable fetchPodcastEpisodes(String id);

    public abstract Describable fetchSearch(String id, String query, String order, String filter);

    public abstract Describable fetchLyricsById(String lyricsId);

    public abstract Describable fetchRadioById(String radioId);

    public abstract GatewayConfig getSessionStore();

    public abstract Request buildRequest(GatewayRequest request);
}
