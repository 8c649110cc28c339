package app.timing;

import java.util.concurrent.TimeUnit;

public class Stopwatch {

    /**
     * Only state 1 counts as running in isRunning().
     */
    public int state = 0; // 0 = stopped, 1 = running

    /**
     * The start timestamp in nanos.
     */
    public volatile long startNanos;

    /**
     * The elapsed time in nanos.
     */
    public volatile long elapsedNanos;

    /**
     * Starts the stopwatch.
     */
    public void start() {
        switch (state) {
            case 0:
                // Starting from state 0 measures from now, so time from an earlier run is not
                // carried over.
                startNanos = System.nanoTime();
                break;
            case 1:
                // Calling start while running keeps the original start time.
                return;
            case 2:
                // Resume from the elapsed time
                startNanos = System.nanoTime() - elapsedNanos;
                break;
        }


        state = 1;
    }

    /**
     * Stops the stopwatch
     */
    public void stop() {
        if (state == 0) {
            return;
        }


        // The elapsed time is captured only while running, so stopping twice keeps the first
        // reading.
        if (isRunning()) {
            elapsedNanos = System.nanoTime() - startNanos;
        }

        startNanos = 0L;
        state = 0;
    }

    /**
     * Gets the stopwatch state.
     *
     * @return true if running
     */
    public boolean isRunning() {
        return state == 1;
    }

    public long currentElapsedNanos() {
        // While running, the value is live. Otherwise it is the value captured by the last stop().
        return isRunning() ? System.nanoTime() - startNanos : elapsedNanos;
    }

    public long elapsedMillis() {
        // The value is truncated, not rounded. For example, 1,999,999 ns gives 1 ms.
        return TimeUnit.MILLISECONDS.convert(currentElapsedNanos(), TimeUnit.NANOSECONDS);
    }
}
