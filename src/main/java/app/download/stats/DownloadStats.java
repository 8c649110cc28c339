/*
 * Counts under the instance lock. Each report call adds its byte count and raises exactly one of
 * cancelled, failed or completed; hits and reused are raised by their own calls.
 */
package app.download.stats;

import app.download.DownloadEntry;
import app.download.remote.ProgressReporter;
import app.time.Duration;

/**
 * Counts cache hits and the outcome of download tasks, shared by the download executors.
 */
public class DownloadStats implements ProgressReporter {

    public long hits;
    public long reused;
    public long completed;
    public long failed;
    public long cancelled;
    public long bytes;

    public synchronized void recordHit(DownloadEntry entry) {
        hits++;
    }

    @Override
    public synchronized void report(long bytes, Duration duration, DownloadEntry entry, Exception error,
                                    boolean cancelled) {
        this.bytes += bytes;
        // Cancellation is checked before the error, so a cancelled task that also carries an error
        // counts only as cancelled, and bytes are added whatever the outcome.
        if (cancelled) {
            this.cancelled++;
        } else if (error != null) {
            failed++;
        } else {
            completed++;
        }
    }

    @Override
    public synchronized void reportReused(DownloadEntry entry) {
        reused++;
    }
}
