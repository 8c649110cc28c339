/*
 * Builds a gateway call whose body carries the album id and the current user's token, and whose
 * description is the user-albums path formatted with that token.
 */
package api.request;

import static app.util2.StringUtils.format;

import app.api.url.ApiEndpoint;
import app.api.url.GatewayConfig;

import kotlin.Pair;

public final class AddFavoriteAlbumRequest extends ApiRequest {

  public final String albumId;
  public final String userId;

  public AddFavoriteAlbumRequest(GatewayConfig gatewayConfig, String albumId) {
    super(gatewayConfig, "mobile_addFavoriteAlbumAndGetFavorites");
    this.albumId = albumId;
    // The token is read once here, so both the body and describe keep the value that was current
    // at construction.
    userId = gatewayConfig.getCurrentUserProvider().getUserToken();
    super.body = buildBody(
      new Pair<>("ALB_ID", this.albumId),
      new Pair<>("user_id", userId)
    );
  }

  @Override
  public String describe() {
    String path = format(ApiEndpoint.userAlbums.getPath(), this.userId);
    return path;
  }
}
