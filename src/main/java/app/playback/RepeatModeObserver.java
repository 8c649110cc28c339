package app.playback;

import androidx.lifecycle.Observer;

import app.player.PlaybackState;

import com.garlemex.deezer360.player.PlayerFragment;

/**
 * Forwards repeat mode changes to the loop button of the fragment given at construction.
 */
public final class RepeatModeObserver<T> implements Observer {
  public final PlayerFragment fragment;
  
  public RepeatModeObserver(PlayerFragment paramPlayerFragment) {
    fragment = paramPlayerFragment;
  }
  
  @Override
  public void onChanged(Object paramObject) {
    // A null value passes the cast and reaches updateLoopMode unchanged.
    PlaybackState state = (PlaybackState) paramObject;
    PlayerFragment.updateLoopMode(fragment, state);
  }
}
