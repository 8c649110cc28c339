package app.playback;

import androidx.lifecycle.Observer;

import app.player.PlaybackState;

import com.garlemex.deezer360.player.PlayerFragment;

/**
 * Forwards playback info changes to the fragment given at construction.
 */
public final class PlaybackInfoObserver<T> implements Observer {
  public final PlayerFragment fragment;
  
  public PlaybackInfoObserver(PlayerFragment paramPlayerFragment) {
    fragment = paramPlayerFragment;
  }
  
  @Override
  public void onChanged(Object paramObject) {
    // A null value passes the cast and reaches updatePlaybackInfo unchanged.
    PlaybackState state = (PlaybackState) paramObject;
    PlayerFragment localPlayerFragment = fragment;
    PlayerFragment.updateLoopMode(localPlayerFragment, state);
  }
}
