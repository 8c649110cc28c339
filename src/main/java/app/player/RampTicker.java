/*
 * Drives one VolumeFader on that fader's Handler. Each run does one of three things: it finishes a
 * cancelled fade, ends a fade whose time is up, or applies the elapsed fraction and posts itself
 * again 25 ms later.
 */
package app.player;

import android.os.SystemClock;

public class RampTicker implements Runnable {
    public final VolumeFader owner;

    public RampTicker(VolumeFader volumeFader) {
        this.owner = volumeFader;
    }

    @Override // java.lang.Runnable
    public void run() {
        if (this.owner.cancelled) {
            // A cancelled fade always gets onFadeStop. Full progress and onFadeEnd follow only
            // when the canceller asked for notifyOnEnd.
            this.owner.onFadeStop();
            if (this.owner.notifyOnEnd) {
                this.owner.progress = 1.0f;
                this.owner.finished = true;
                this.owner.onFadeEnd();
                return;
            }
            return;
        }
        long elapsedRealtime = SystemClock.elapsedRealtime();
        long j = this.owner.endTime;
        if (elapsedRealtime >= j) {
            this.owner.progress = 1.0f;
            this.owner.onFadeEnd();
            this.owner.finished = true;
        } else {
            VolumeFader volumeFader = this.owner;
            // Progress is elapsed time over duration, so 500 ms into a 2000 ms fade gives 0.25.
            // The end-time check above keeps it below 1.
            volumeFader.progress = ((float) (elapsedRealtime - volumeFader.startTime)) / ((float) volumeFader.duration);
            volumeFader.onFadeStep(volumeFader.progress);
            // next step of the ramp in 25 ms
            this.owner.postDelayed(this, 25L);
        }
    }
}
