package c.c.a.j.timing;

import android.os.SystemClock;

import java.util.concurrent.TimeUnit;

/**
 * Countdown of the sleep timer: started with a duration, it reports the time left. targetTime is
 * the duration in milliseconds, -1 when no countdown runs; time spent paused (pauseTime, the
 * moment of the pause, and pausedTotal) does not count down.
 */
public class Stopwatch {

    public long targetTime = -1L;
    public long startTime;
    public long pauseTime;
    public long pausedTotal;

    public void start(long duration, TimeUnit unit) {
        targetTime = unit.toMillis(duration);
        startTime = SystemClock.elapsedRealtime();
        pauseTime = 0L;
        pausedTotal = 0L;
    }

    /**
     * Time left, or 0 when no countdown runs or it has run out.
     */
    public long remainingIn(TimeUnit unit) {
        if (targetTime < 0L) {
            return 0L;
        }
        long now = pauseTime != 0L ? pauseTime : SystemClock.elapsedRealtime();
        long remaining = targetTime - (now - startTime - pausedTotal);
        return unit.convert(Math.max(0L, remaining), TimeUnit.MILLISECONDS);
    }

    /**
     * Pausing holds the countdown; playing again adds the time spent paused to pausedTotal.
     */
    public void setPlaying(boolean playing) {
        long now = SystemClock.elapsedRealtime();
        if (playing) {
            if (pauseTime != 0L) {
                pausedTotal += now - pauseTime;
                pauseTime = 0L;
            }
        } else if (pauseTime == 0L) {
            pauseTime = now;
        }
    }
}
