/*
 * Rebuilds the player's content model whenever a new current track is observed, pairing it with
 * the queue already stored on the player and its audio context.
 */
package app.player.controller;

import androidx.lifecycle.Observer;

import app.jukebox.track.ExtendedTrackData;

public final class PlayerStateObserver<T> implements Observer {
   public final MockedPlayerController player;

   @Override
   public void onChanged(Object value) {
      ExtendedTrackData track = (ExtendedTrackData) value;
      MockedPlayerController player = this.player;
      PlayerContentModel playerContent = new PlayerContentModel(track, player.queueTracks, MockedPlayerController.getAudioContext(player));
      // setValue must run on the main thread, where LiveData observers are called.
      this.player.playerContent.setValue(playerContent);
   }

   public PlayerStateObserver(MockedPlayerController player) {
      this.player = player;
   }
}
