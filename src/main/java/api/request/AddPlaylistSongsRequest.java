package api.request;

import static app.util2.StringUtils.format;

import app.api.url.ApiEndpoint;
import app.api.url.GatewayConfig;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.Pair;

/**
 * Builds a gateway call that sends a playlist id, a list of tracks and a count; describe gives the
 * track path for that playlist.
 */
public final class AddPlaylistSongsRequest extends ApiRequest {
  public final String playlistId;
  public final List<TrackIdParam> tracks;
  public final int trackCount;

  public AddPlaylistSongsRequest(
    GatewayConfig gatewayConfig,
    String playlistId,
    List<TrackIdParam> tracks,
    int trackCount) {
    super(gatewayConfig, "mobile_addSongsAndGetSongs");
    this.playlistId = playlistId;
    this.tracks = tracks;
    this.trackCount = trackCount;
    // Each track becomes a two-element [trackId, trackType] array in list order, so two tracks
    // give [[idA, typeA], [idB, typeB]] under SONGS; because the arrays are built here, later
    // changes to the list don't reach the body.
    Collection<String[]> songs = new ArrayList<>(this.tracks.size());
    for (TrackIdParam it : this.tracks) {
      songs.add(new String[]{it.trackId, it.trackType});
    }
    // NB comes from trackCount, not from tracks.size(), and is sent as text, so 3 becomes "3".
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
