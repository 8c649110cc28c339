/*
 * Builds a gateway call that sends a playlist id, a list of tracks and a count in the same layout
 * as AddPlaylistSongsRequest; describe gives that playlist's track path.
 */
package api.request;

import static app.util2.StringUtils.format;

import app.api.url.ApiEndpoint;
import app.api.url.GatewayConfig;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.Pair;

public final class DeletePlaylistSongsRequest extends ApiRequest {
  public final String playlistId;
  public final List<TrackIdParam> tracks;
  public final int trackCount;

  public DeletePlaylistSongsRequest(GatewayConfig gatewayConfig,
                                    String playlistId,
                                    List<TrackIdParam> tracks,
                                    int trackCount) {
    super(gatewayConfig, "mobile_deleteSongsAndGetSongs");
    this.playlistId = playlistId;
    this.tracks = tracks;
    this.trackCount = trackCount;
    // Tracks become [trackId, trackType] arrays in list order and are copied here, so a null list
    // throws at tracks.size() during construction.
    Collection<String[]> songs = new ArrayList<>(this.tracks.size());
    for (TrackIdParam it : this.tracks) {
      songs.add(new String[]{it.trackId, it.trackType});
    }
    // NB is trackCount as text, so 2 gives "2", and it is not checked against the number of tracks
    // listed.
    super.body = buildBody(
      new Pair<>("PLAYLIST_ID", this.playlistId),
      new Pair<>("SONGS", songs),
      new Pair<>("NB", String.valueOf(this.trackCount))
    );
  }

  @Override
  public String describe() {
    String path = format(ApiEndpoint.playlistTracks.getPath(), this.playlistId);
    return path;
  }
}
