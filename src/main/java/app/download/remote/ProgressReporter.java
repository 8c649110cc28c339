package app.download.remote;

import app.download.DownloadEntry;
import app.time.Duration;

/**
 * Told how each download task ended: bytes fetched, time taken, and the error or cancellation.
 */
public interface ProgressReporter {

    void report(long bytes, Duration duration, DownloadEntry entry, Exception error, boolean cancelled);

    void reportReused(DownloadEntry entry);
}
