/*
 * Builds a gateway call that sends the playlist id under PLAYLIST_ID; describe formats the
 * playlist endpoint path with the same id.
 */
package api.request;

import static app.util2.StringUtils.format;

import app.api.url.ApiEndpoint;
import app.api.url.GatewayConfig;

import kotlin.Pair;

public final class GetPlaylistRequest extends ApiRequest {
  public final String playlistId;

  public GetPlaylistRequest(GatewayConfig gatewayConfig, String playlistId) {
    super(gatewayConfig, "playlist_getData");
    this.playlistId = playlistId;
    super.body = buildBody(new Pair<>("PLAYLIST_ID", this.playlistId));
  }

  @Override
  public String describe() {
    String path = format(ApiEndpoint.playlist.getPath(), this.playlistId);
    return path;
  }
}
