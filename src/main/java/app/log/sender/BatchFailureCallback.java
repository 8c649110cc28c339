/*
 * Finishes one log file's batch upload: success deletes the file, and failure renames it with a
 * higher retry count, deleting it once that count reaches three.
 */
package app.log.sender;

public class BatchFailureCallback implements UploadCallback {

    public final LogSender sender;
    public final LogFileStore.LogFile logFile;

    public BatchFailureCallback(LogSender logSender, LogFileStore.LogFile logFile) {
        this.sender = logSender;
        this.logFile = logFile;
    }

    @Override public void onFailure() {
        logFile.rotate();
        // A file that failed three times is dropped.
        if (logFile.getIndex() >= 3) {
            logFile.delete();
        }
        // A kept file stays at its list position, so the index steps past it; after a delete, the
        // same index already names the next file, so onSuccess leaves it unchanged.
        LogSender.nextFileIndex(sender);
        LogSender.flush(sender);
    }

    @Override public void onSuccess() {
        logFile.delete();
        LogSender.flush(sender);
    }
}
