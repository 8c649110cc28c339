/*
 * Runs a tick task every 300 ms on a single named thread while playback is active. onPlaybackStart
 * replaces any earlier schedule, and onPlaybackStop cancels it without interrupting a tick already
 * running.
 */
package app.player;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class PlaybackTimer implements StateChangeHandler.PlaybackCallback {
    public static final String TAG = "I";
    public final Runnable endTask;
    public ScheduledFuture<?> scheduledTask;
    public Runnable tickTask;
    /**
     * A single core thread, so ticks never run at the same time and seekTo's immediate run queues
     * behind any scheduled one.
     */
    public final ScheduledThreadPoolExecutor executor = new ScheduledThreadPoolExecutor(1, new TimerThreadFactory(this));

    public PlaybackTimer(Runnable runnable, Runnable runnable2) {
        this.tickTask = runnable;
        this.endTask = runnable2;
    }

    @Override // app.player.StateChangeHandler.PlaybackCallback
    public void onPlaybackStart() {
        String str = TAG;
        onPlaybackStop();
        this.scheduledTask = this.executor.scheduleAtFixedRate(this.tickTask, 0L, 300L, TimeUnit.MILLISECONDS);
    }

    @Override // app.player.StateChangeHandler.PlaybackCallback
    public void onPlaybackStop() {
        String str = TAG;
        ScheduledFuture<?> scheduledFuture = this.scheduledTask;
        if (scheduledFuture != null) {
            scheduledFuture.cancel(false);
            this.scheduledTask = null;
        }
    }
}
