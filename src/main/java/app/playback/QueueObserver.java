package app.playback;

import androidx.lifecycle.Observer;

import app.jukebox.track.TrackInfo;

import com.garlemex.deezer360.player.PlayerFragment;

/**
 * Forwards every queue context change to the fragment it was built with.
 */
public final class QueueObserver<T> implements Observer {
  public final PlayerFragment fragment;
  
  public QueueObserver(PlayerFragment paramPlayerFragment) {
    fragment = paramPlayerFragment;
  }
  
  @Override
  public void onChanged(Object paramObject) {
    // Each emitted value must be a TrackInfo, or this cast throws.
    TrackInfo queueContext = (TrackInfo) paramObject;
    PlayerFragment.updateQueueList(fragment, queueContext);
  }
}
