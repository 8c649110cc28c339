/*
 * LiveData observer over the favourite track list. It finds the first entry whose id equals the
 * current playable track's id, copies that entry's availability into the player data's favourite
 * flag, and refreshes the fragment. With no player data or no matching entry, the fragment is left
 * as it is.
 */
package app.playback;

import androidx.lifecycle.Observer;

import app.content.model.PlayerData;
import app.data.model.Track;
import app.data.model.TrackForPlaylist;
import app.jukebox.track.TrackData;

import com.garlemex.deezer360.player.PlayerFragment;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class FavoriteTracksObserver<T> implements Observer {
  public final PlayerFragment fragment;
  
  public FavoriteTracksObserver(PlayerFragment paramPlayerFragment) {
    fragment = paramPlayerFragment;
  }
  
  @Override
  public void onChanged(Object paramObject) {
    Iterable favoriteTracks = (List) paramObject;
    PlayerData playerData = fragment.getTrackData();
    if (playerData != null) {
      // keep the favourite entries whose id matches the current track
      ArrayList matching = new ArrayList<>();
      for (Object element : favoriteTracks) {
        String id = ((TrackForPlaylist) element).id;
        TrackData track = playerData.playableTrack;
        // With no playable track the right side is null, so only entries with a null id would
        // match.
        if (Intrinsics.areEqual((Object) id, track != null ? (Object) track.getId() : (Object) null)) {
          matching.add(element);
        }
      }
      // firstOrNull gives null for an empty list, e.g. when the favourites do not contain the
      // playing track.
      Track favoriteTrack = (TrackForPlaylist) kotlin.collections.CollectionsKt.firstOrNull(matching);
      if (favoriteTrack != null) {
        // The flag comes from isAvailable on the matching entry, not from the entry merely being
        // in the list.
        playerData.setFavourite(favoriteTrack.isAvailable());
        PlayerFragment.updateTrackData(fragment, playerData);
      }
    }
  }
}
