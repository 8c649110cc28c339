/*
 * Holds the player controller as an item listener but declares no handler methods of its own.
 */
package app.player.controller;

import app.jukebox.ItemSource;

public final class PlayerCallbackAdapter implements ItemSource.ItemListener {
   public final MockedPlayerController player;

   public PlayerCallbackAdapter(MockedPlayerController player) {
      this.player = player;
   }
}
