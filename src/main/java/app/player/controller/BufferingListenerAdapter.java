/*
 * Receives messenger connection callbacks for a player controller; a disconnect stops that player,
 * while a connect leaves the player untouched.
 */
package app.player.controller;

import app.jukebox.messaging.MessengerClient;

public final class BufferingListenerAdapter implements MessengerClient.ConnectionCallbacks {
   public final MockedPlayerController player;

   public BufferingListenerAdapter(MockedPlayerController player) {
      this.player = player;
   }

   @Override
   public void onConnected() {
      String tag = PlayerControllerTag.TAG;
   }

   @Override
   public void onDisconnected() {
      String tag = PlayerControllerTag.TAG;
      this.player.stop();
   }
}
