/*
 * Builds a gateway call that sends one playlist id under "playlist_id"; describe returns an empty
 * string, not null.
 */
package api.request;

import app.api.url.GatewayConfig;

import kotlin.Pair;

public final class DeleteFavoritePlaylistRequest extends ApiRequest {
  public final String playlistId;

  public DeleteFavoritePlaylistRequest(GatewayConfig gatewayConfig, String playlistId) {
    super(gatewayConfig, "playlist_deleteFavorite");
    this.playlistId = playlistId;
    super.body = buildBody(new Pair<>("playlist_id", this.playlistId));
  }

  @Override
  public String describe() {
    return "";
  }
}
