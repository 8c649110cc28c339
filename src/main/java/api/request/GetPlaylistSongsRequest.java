/*
 * Builds a paged gateway call for a playlist, described by the same track path that the add-songs
 * and delete-songs requests use.
 */
package api.request;

import static app.util2.StringUtils.format;

import app.api.url.ApiEndpoint;
import app.api.url.GatewayConfig;

import kotlin.Pair;

/**
 * fetches playlist songs
 */
public final class GetPlaylistSongsRequest extends ApiRequest {

  public final String playlistId;
  public final int start;
  public final int count;

  public GetPlaylistSongsRequest(
    GatewayConfig gatewayConfig,
    String playlistId,
    int fromN,
    int howMany) {
    super(gatewayConfig, "playlist_getSongs");
    this.playlistId = playlistId;
    this.start = fromN;
    this.count = howMany;
    // Offset and size are sent as text, so fromN 20 and howMany 10 give "START":"20" and
    // "NB":"10".
    super.body = buildBody(
      new Pair<>("PLAYLIST_ID", this.playlistId),
      new Pair<>("START", String.valueOf(this.start)),
      new Pair<>("NB", String.valueOf(this.count))
    );
  }

  @Override
  public String describe() {
    String path = format(ApiEndpoint.playlistTracks.getPath(), this.playlistId);
    return path;
  }
}
