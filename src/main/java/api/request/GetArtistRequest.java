/*
 * Builds a gateway call that sends the artist id under ART_ID; describe formats the artist
 * endpoint path with the same id.
 */
package api.request;

import static app.util2.StringUtils.format;

import app.api.url.ApiEndpoint;
import app.api.url.GatewayConfig;

import kotlin.Pair;

public final class GetArtistRequest extends ApiRequest {
  public final String artistId;

  public GetArtistRequest(GatewayConfig gatewayConfig, String artistId) {
    super(gatewayConfig, "artist.getData");
    this.artistId = artistId;
    super.body = buildBody(new Pair<>("ART_ID", this.artistId));
  }

  @Override
  public String describe() {
    String path = format(ApiEndpoint.artist.getPath(), this.artistId);
    return path;
  }
}
