/*
 * Runs queued refresh commands one at a time: drain closes and reloads the cursor loader only when
 * it is idle and has a command waiting. It sets busy so that later commands wait until
 * processNextCommand clears the flag and drains again.
 */
package app.playback.navigation;

import java.util.LinkedList;
import java.util.Queue;

public class CommandQueue {
   public boolean busy = false;
   public final Queue<QueuedCommand> commands = new LinkedList<>();
   public final CursorHolder controller;

   public CommandQueue(CursorHolder controller) {
      this.controller = controller;
   }

   public void drain() {
      if (!this.busy && !this.commands.isEmpty()) {
         this.busy = true;
         ((CursorTrackLoader) this.controller).close();
         ((CursorTrackLoader) this.controller).startLoading();
      }
   }
}
