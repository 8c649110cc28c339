/*
 * Carries one state transition, captured when setState posts it, to JukeboxPlayer.notifyBuffering
 * on the player thread, so the position listener hears the old and new codes there.
 */
package app.player;

public class StateChangeTask implements Runnable {

    public final JukeboxPlayer player;

    public final int oldState;

    public final int newState;

    public StateChangeTask(JukeboxPlayer player, int oldState, int newState) {
        this.player = player;
        this.oldState = oldState;
        this.newState = newState;
    }

    @Override
    public void run() {
        JukeboxPlayer.notifyBuffering(this.player, this.oldState, this.newState);
    }
}
