/*
 * LiveData observer that unboxes each emitted position and passes it to the player fragment's
 * static position update.
 */
package app.playback;

import androidx.lifecycle.Observer;

import com.garlemex.deezer360.player.PlayerFragment;

public final class PositionObserver<T> implements Observer {
  public final PlayerFragment fragment;
  
  public PositionObserver(PlayerFragment paramPlayerFragment) {
    fragment = paramPlayerFragment;
  }
  
  @Override
  public void onChanged(Object paramObject) {
    Long position = (Long) paramObject;
    PlayerFragment localPlayerFragment = fragment;
    // Unboxing a null position would throw a NullPointerException.
    PlayerFragment.updatePosition(localPlayerFragment, position.longValue());
  }
}
