/*
 * Builds a gateway call that sends the album id under ALB_ID; describe formats the album endpoint
 * path with that id.
 */
package api.request;

import static app.util2.StringUtils.format;

import app.api.url.ApiEndpoint;
import app.api.url.GatewayConfig;

import kotlin.Pair;

/**
 * fetches album with given id
 */
public final class GetAlbumRequest extends ApiRequest {

    public final String albumId;

    public GetAlbumRequest(
        GatewayConfig gatewayConfig,
        String albumId) {
        super(gatewayConfig, "album.getData");
        this.albumId = albumId;
        // Only the id goes in the body, so album id "42" gives {"ALB_ID":"42"}.
        super.body = buildBody(new Pair<>("ALB_ID", this.albumId));
    }

    @Override
    public String describe() {
        String path = format(ApiEndpoint.album.getPath(), this.albumId);
        return path;
    }
}
