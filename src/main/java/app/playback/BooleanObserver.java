/*
 * LiveData observer bound to one player fragment: each emitted Boolean is unboxed and passed to
 * the fragment's static shuffle update.
 */
package app.playback;

import androidx.lifecycle.Observer;

import com.garlemex.deezer360.player.PlayerFragment;

public final class BooleanObserver<T> implements Observer {
  public final PlayerFragment fragment;
  
  public BooleanObserver(PlayerFragment paramPlayerFragment) {
    fragment = paramPlayerFragment;
  }
  
  @Override
  public void onChanged(Object paramObject) {
    // A null emission would throw when unboxed on the next lines.
    Boolean value = (Boolean) paramObject;
    PlayerFragment localPlayerFragment = fragment;
    PlayerFragment.updateShuffle(localPlayerFragment, value.booleanValue());
  }
}
