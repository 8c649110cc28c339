/*
 * Captures the owner and two ints when it is built, so the notifyProgress call can be put off
 * until some thread or handler runs it.
 */
package app.player.audio2;

/**
 * Runnable that passes its two values to {@link LegacyPlayer#notifyProgress}.
 */
public class StateUpdateRunnable implements Runnable {

    public final LegacyPlayer owner;
    public final int state;
    public final int notify;

    public StateUpdateRunnable(LegacyPlayer owner, int stateArg, int notifyArg) {
        this.owner = owner;
        this.state = stateArg;
        this.notify = notifyArg;
    }

    @Override
    public void run() {
        LegacyPlayer.notifyProgress(owner, state, notify);
    }
}
