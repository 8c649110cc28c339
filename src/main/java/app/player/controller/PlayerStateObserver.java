package app.player.controller;

import androidx.lifecycle.Observer;

import app.jukebox.track.ExtendedTrackData;

public final class PlayerStateObserver<T> implements Observer {
   public final PlayerController2 player;

   /**
    * Pairs the incoming track with the player's current queue and audio context; a value that is
    * not ExtendedTrackData throws.
    */
   @Override
   public void onChanged(Object value) {
      ExtendedTrackData track = (ExtendedTrackData) value;
      PlayerController2 player = this.player;
      PlayerContentModel playerContent = new PlayerContentModel(track, player.queueTracks, PlayerController2.getCurrentAudioContext(player));
      this.player.playerContent.setValue((Object) playerContent);
   }

   public PlayerStateObserver(PlayerController2 player) {
      this.player = player;
   }
}
