/*
 * Runnable that calls reschedule on the given PlaybackTracker each time it is run.
 */
package app.playback.status;

public class DeferredTask implements Runnable {

    public final PlaybackTracker task;

    public DeferredTask(PlaybackTracker task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.reschedule();
    }
}
