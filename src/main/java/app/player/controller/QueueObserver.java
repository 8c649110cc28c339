package app.player.controller;

import androidx.lifecycle.Observer;

import app.jukebox.track.ExtendedTrackData;

import java.util.ArrayList;

public final class QueueObserver<T> implements Observer {
   public final PlayerController2 player;

   /**
    * The incoming list replaces the queue, while the current track and audio context are read from
    * the player at this moment.
    */
   @Override
   public void onChanged(Object value) {
      ArrayList tracks = (ArrayList) value;
      ExtendedTrackData currentTrack = this.player.currentTrack;
      PlayerContentModel playerContent = new PlayerContentModel(currentTrack, tracks, PlayerController2.getCurrentAudioContext(this.player));
      this.player.playerContent.setValue((Object) playerContent);
   }

   public QueueObserver(PlayerController2 player) {
      this.player = player;
   }
}
