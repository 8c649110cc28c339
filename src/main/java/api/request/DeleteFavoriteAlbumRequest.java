/*
 * Builds a gateway call whose body holds only the album id, while the current user's token is kept
 * for describe.
 */
package api.request;

import static app.util2.StringUtils.format;

import app.api.url.ApiEndpoint;
import app.api.url.GatewayConfig;

import kotlin.Pair;

/**
 * delete favorite album with given id
 */
public final class DeleteFavoriteAlbumRequest extends ApiRequest {

  public final String albumId;
  public final String userId;

  public DeleteFavoriteAlbumRequest(GatewayConfig gatewayConfig, String albumId) {
    super(gatewayConfig, "mobile_deleteFavoriteAlbumAndGetFavorites");
    this.albumId = albumId;
    // The token is not sent in the body; it only fills the user-albums path that describe returns.
    this.userId = gatewayConfig.getCurrentUserProvider().getUserToken();
    super.body = buildBody(new Pair<>("ALB_ID", this.albumId));
  }

  @Override
  public String describe() {
    String path = format(ApiEndpoint.userAlbums.getPath(), this.userId);
    return path;
  }
}
