/*
 * Rebuilds the player's content model whenever a new queue is observed, pairing it with the
 * player's current track and audio context, as the track observer does.
 */
package app.player.controller;

import androidx.lifecycle.Observer;

import app.jukebox.track.ExtendedTrackData;

import java.util.ArrayList;

public final class QueueObserver<T> implements Observer {
   public final MockedPlayerController player;

   @Override
   public void onChanged(Object value) {
      // Values must be ArrayList instances; any other type fails the cast.
      ArrayList tracks = (ArrayList) value;
      ExtendedTrackData currentTrack = this.player.currentTrack;
      PlayerContentModel playerContent = new PlayerContentModel(currentTrack, tracks, MockedPlayerController.getAudioContext(this.player));
      this.player.playerContent.setValue(playerContent);
   }

   public QueueObserver(MockedPlayerController player) {
      this.player = player;
   }
}
