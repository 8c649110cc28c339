/*
 * Builds a gateway call that sends a playlist's id, title, owner id and owner name as JSON, one
 * key for each of the four pairs passed to buildBody.
 */
package api.request;

import app.api.url.GatewayConfig;

import kotlin.Pair;

public final class AddFavoritePlaylistRequest extends ApiRequest {

  public final String playlistId;

  public final String playlistTitle;
  public final String ownerId;
  public final String ownerName;

  public AddFavoritePlaylistRequest(
    GatewayConfig gatewayConfig,
    String playlistId,
    String playlistTitle,
    String ownerId,
    String ownerName) {
    super(gatewayConfig, "playlist_addFavorite");
    this.playlistId = playlistId;
    this.playlistTitle = playlistTitle;
    this.ownerId = ownerId;
    this.ownerName = ownerName;
    super.body = buildBody(
      new Pair<>("title", this.playlistTitle),
      new Pair<>("parent_playlist_id", this.playlistId),
      new Pair<>("parent_user_id", this.ownerId),
      new Pair<>("parent_username", this.ownerName)
    );
  }

  /**
   * Returns an empty string rather than the base class's null path, so this request's description
   * is never null.
   */
  @Override
  public String describe() {
    return "";
  }
}
