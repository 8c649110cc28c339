/*
 * LiveData observer that forwards each emitted PlayerContentModel to the player fragment's static
 * content update.
 */
package app.playback;

import androidx.lifecycle.Observer;

import app.player.controller.PlayerContentModel;

import com.garlemex.deezer360.player.PlayerFragment;

public final class QueueDataObserver<T> implements Observer {
  public final PlayerFragment fragment;
  
  public QueueDataObserver(PlayerFragment paramPlayerFragment) {
    fragment = paramPlayerFragment;
  }
  
  @Override
  public void onChanged(Object paramObject) {
    // Any value that is not a PlayerContentModel would throw here.
    PlayerContentModel content = (PlayerContentModel) paramObject;
    PlayerFragment localPlayerFragment = fragment;
    PlayerFragment.updatePlayerContent(localPlayerFragment, content);
  }
}
