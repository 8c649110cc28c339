/*
 * Builds a paged gateway call for a user id, described by the user-albums path formatted with that
 * id.
 */
package api.request;

import static app.util2.StringUtils.format;

import app.api.url.ApiEndpoint;
import app.api.url.GatewayConfig;

import kotlin.Pair;

public final class GetUserAlbumsRequest extends ApiRequest {
  public final String userId;
  public final int start;
  public final int count;

  public GetUserAlbumsRequest(
    GatewayConfig gatewayConfig,
    String userId,
    int fromN,
    int howMany) {
    super(gatewayConfig, "album.getFavorites");
    this.userId = userId;
    this.start = fromN;
    this.count = howMany;
    // These keys are lower-case, unlike the playlist-song request, so fromN 0 and howMany 25 give
    // "start":"0" and "nb":"25".
    super.body = buildBody(
      new Pair<>("user_id", this.userId),
      new Pair<>("start", String.valueOf(this.start)),
      new Pair<>("nb", String.valueOf(this.count))
    );
  }

  @Override
  public String describe() {
    String path = format(ApiEndpoint.userAlbums.getPath(), this.userId);
    return path;
  }
}
