/*
 * Rx consumer that applies a newly emitted favourite flag to whatever player data the fragment
 * currently holds, then refreshes the fragment. The track given at construction is not updated; it
 * appears only in the args array built at the end.
 */
package app.playback;

import app.content.model.PlayerData;
import app.jukebox.track.TrackData;

import com.garlemex.deezer360.player.PlayerFragment;

public final class FavoriteObserver<T> implements io.reactivex.functions.Consumer {
  public final TrackData track;
  public final PlayerFragment fragment;
  
  public FavoriteObserver(TrackData paramTrackData, PlayerFragment paramPlayerFragment) {
    track = paramTrackData;
    fragment = paramPlayerFragment;
  }
  
  @Override
  public void accept(Object paramObject) {
    Boolean isFavorite = (Boolean) paramObject;
    PlayerData playerData = fragment.getTrackData();
    // With no current player data, nothing is changed or refreshed.
    if (playerData != null)
    {
      TrackData localTrackData = playerData.playableTrack;
      if (localTrackData != null)
      {
        // A missing playable track is skipped, but the player data's own flag is still set.
        localTrackData.setFavorite(isFavorite.booleanValue());
      }
      playerData.setFavourite(isFavorite);
      PlayerFragment.updateTrackData(fragment, playerData);
    }
    String tag = PlayerFragmentTags.tag;
    Object[] args = {track, isFavorite};
  }
}
