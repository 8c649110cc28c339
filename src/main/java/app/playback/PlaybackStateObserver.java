/*
 * LiveData observer that forwards each PlaybackStateCompat, unchanged, to the player fragment's
 * static playback-state update.
 */
package app.playback;

import android.support.v4.media.session.PlaybackStateCompat;

import androidx.lifecycle.Observer;

import com.garlemex.deezer360.player.PlayerFragment;

public final class PlaybackStateObserver<T> implements Observer {
  public final PlayerFragment fragment;
  
  public PlaybackStateObserver(PlayerFragment paramPlayerFragment) {
    fragment = paramPlayerFragment;
  }
  
  @Override
  public void onChanged(Object paramObject) {
    // Any value that is not a PlaybackStateCompat would throw here.
    PlaybackStateCompat state = (PlaybackStateCompat) paramObject;
    PlayerFragment localPlayerFragment = fragment;
    PlayerFragment.updatePlaybackState(localPlayerFragment, state);
  }
}
