/*
 * Builds a paged gateway call for a user id with lower-case user_id, start and nb keys, described
 * by the favourite-playlists path for that id.
 */
package api.request;

import static app.util2.StringUtils.format;

import app.api.url.ApiEndpoint;
import app.api.url.GatewayConfig;

import kotlin.Pair;

/**
 * fetches list of favorite playlists
 */
public final class GetUserPlaylistsRequest extends ApiRequest {
  public final String userId;
  public final int start;
  public final int count;

  public GetUserPlaylistsRequest(
    GatewayConfig gatewayConfig,
    String userId,
    int fromN,
    int howMany) {
    super(gatewayConfig, "playlist.getFavorites");
    this.userId = userId;
    this.start = fromN;
    this.count = howMany;
    // Counts are sent as text, so fromN 50 and howMany 50 give "start":"50" and "nb":"50".
    super.body = buildBody(
      new Pair<>("user_id", this.userId),
      new Pair<>("start", String.valueOf(this.start)),
      new Pair<>("nb", String.valueOf(this.count))
    );
  }

  @Override
  public String describe() {
    String path = format(ApiEndpoint.userFavPlaylists.getPath(), this.userId);
    return path;
  }
}
