/*
 * Collects timing for one request. A total timer spans the whole request, an idle timer covers
 * waits between stages, and a step timer restarts for each stage. Each finished or failed stage
 * appends a StepRecord in order, and the dispatcher's finish stage reads the timers and records to
 * log a summary. Events passed to markEvent are not stored.
 */
package app.request2;

import app.logging.Logger;
import app.timing.Stopwatch;
import java.util.LinkedList;
import java.util.List;

public class TimedRequestTrace implements LoadSource {

    public static final String TAG = "x";
    public final Stopwatch totalTimer = new Stopwatch();
    public final Stopwatch idleTimer = new Stopwatch();
    public final Stopwatch stepTimer = new Stopwatch();
    @SuppressWarnings("CanBeFinal")
    public List<StepRecord> steps = new LinkedList<>();
    public final String schedulerName;
    public final SpongeRequest request;
    public final Logger logger;

    public TimedRequestTrace(SpongeRequest request, Logger logger) {
        this.logger = logger;
        this.request = request;
        // The scheduler name shown in the summary is taken from the request strategy's timeout
        // field.
        this.schedulerName = request.strategy.timeout;
    }

    @Override
    public void markEvent(String event) {
    }

    @Override
    public void recordFailure(Stage step, Exception error) {
        // The step timer is read but not stopped, so the recorded duration runs from startStep to
        // the moment of failure.
        final long elapsedNanos = stepTimer.currentElapsedNanos();
        StepRecord stepRecord = new StepRecord(elapsedNanos, step, error);
        steps.add(stepRecord);
    }

    @Override
    public void startStep(Stage step) {
        // The step argument is unused. The timer's fields are zeroed before start so each stage is
        // timed from zero.
        stepTimer.startNanos = 0;
        stepTimer.elapsedNanos = 0;
        stepTimer.state = 0;
        stepTimer.start();
    }

    @Override
    public void stopIdleTimer() {
        if (idleTimer.isRunning()) {
            // Freezes the elapsed time directly from the start instant. A timer that is not
            // running is left unchanged.
            idleTimer.elapsedNanos = System.nanoTime() - idleTimer.startNanos;
            idleTimer.state = 2;
        }
    }

    @Override
    public void recordStep(long stepNanos, Stage step, Exception ex) {
        StepRecord stepRecord = new StepRecord(stepNanos, step, ex);
        steps.add(stepRecord);
    }

    public static class StepRecord {
        public final long durationNanos;
        public final Stage step;
        public final Exception error;

        public StepRecord(long durationNanos, Stage step, Exception error) {
            this.durationNanos = durationNanos;
            this.step = step;
            this.error = error;
        }
    }
}
