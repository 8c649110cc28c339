/*
 * Base for timed volume fades run on an Android Handler. start records the time window, calls
 * onFadeStart and posts the RampTicker, which calls onFadeStep until the end time and then
 * onFadeEnd; subclasses supply the four hooks. cancel2 sets a flag that the ticker acts on at its
 * next run, or at once when immediate is set.
 */
package app.player;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

public abstract class VolumeFader extends Handler {
    public boolean cancelled;
    public long duration;
    public long endTime;
    public boolean finished;
    public boolean notifyOnEnd;
    public float progress;
    public long startTime;
    public final Runnable ticker = new RampTicker(this);

    public VolumeFader() {
    }

    /**
     * Does nothing once finished. With immediate set, pending ticks are removed and the ticker
     * runs on the calling thread; otherwise the cancel takes effect at the next posted tick.
     */
    public void cancel2(boolean immediate, boolean notifyOnEnd) {
        if (!this.finished) {
            this.cancelled = true;
            this.notifyOnEnd = notifyOnEnd;
            if (immediate) {
                removeCallbacks(this.ticker);
                this.ticker.run();
            }
        }
    }

    public abstract void onFadeEnd();

    public abstract void onFadeStart();

    public abstract void onFadeStep(float progress);

    public abstract void onFadeStop();

    public void start(long duration) {
        this.startTime = SystemClock.elapsedRealtime();
        this.finished = false;
        this.cancelled = false;
        // onFadeStart runs before duration and endTime are set. If it cancels, the ticker is still
        // posted and handles the cancel on its first run.
        onFadeStart();
        this.duration = duration;
        this.endTime = this.startTime + this.duration;
        post(this.ticker);
    }

    public VolumeFader(Looper looper) {
        super(looper);
    }

    /**
     * Cosine ease from f to f2: progress 0 gives f and progress 1 gives f2. For example, f 0, f2 1
     * and progress 0.5 give (0-1)*(-0.5)+0 = 0.5.
     */
    public float interpolate(float f, float f2) {
        return ((float) ((Math.cos(this.progress * 3.141592653589793d) - 1.0d) * ((-(f2 - f)) / 2.0f))) + f;
    }
}
