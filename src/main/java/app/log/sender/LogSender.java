/*
 * Sends each log event either as a single real-time upload or as a record queued in the store's
 * "0" category, and drains that category in batches. send starts a pass when sending is allowed
 * and no pass is running; sendNext then opens and locks the file at fileIndex and gives its
 * entries to the uploader with a BatchFailureCallback, whose flush calls sendNext again. One pass
 * therefore handles one file per upload, and sending, fileIndex and batchCount are shared with
 * those callbacks.
 */
package app.log.sender;

import common.di.RealtimeToggle;

import java.util.List;

/**
 * Sends logs to server in batches.
 */
public class LogSender {

    public static final String EMPTY = "";

    public interface ProgressListener {
        void onProgress(int batchCount, int fileIndex);
    }

    public final boolean isRealtime;

    public final Object lock = new Object();

    public final LogFileStore store;

    /**
     * fileIndex is the list position of the next file to open; batchCount counts the files handed
     * to the uploader in the current pass.
     */
    public int fileIndex, batchCount;

    public boolean sending = false;

    public DeviceInfoSource uploader;

    public LogSender(LogFileStore store, DeviceInfoSource logUploader, boolean isRealtime) {
        this.store = store;
        uploader = logUploader;
        this.isRealtime = isRealtime;
    }

    /**
     * Needs both the uploader's toggle and the network; a false result leaves queued files in
     * place until a later send.
     */
    public final boolean canSend() {
        Object enabled = ((RealtimeToggle) ((LogUploader) uploader).tag).enabledProvider.invoke();
        return (Boolean) enabled && ((LogUploader) uploader).deviceInfo.isOnline();
    }

    public void log(LogEvent event) {
        boolean realtime = canSend() && isRealtime;
        String name = event.getName();
        String record = event.format(((LogUploader) this.uploader).config.currentTimeMillis(), realtime);
        if (record == null) {
            return;
        }
        if (realtime) {
            // Real-time logging is used. Single record will be uploaded, fallback to record saving on failure.
            String realtimeRecord = event.format(((LogUploader) this.uploader).config.currentTimeMillis(), false);
            UploadCallback callback = new ChannelFailureCallback(this,
                    realtimeRecord, name);
            ((LogUploader) uploader).uploadEvent(event, callback);
        } else {
            // Non-realtime logging: record is stored in queued category and then batch will be uploaded.
            store.writeRecord(name, record, "0");
            synchronized (lock) {
                LogFileStore logStore = store;
                long totalSize = logStore.totalSize("0");
                // Example: with maxTotalSize 1000, a write that brings the queue to 1050 bytes
                // starts a pass, while exactly 1000 bytes does not.
                boolean hasMoreThanOneFile = totalSize > logStore.maxTotalSize;
                if (hasMoreThanOneFile && !sending) {
                    send(null);
                }
            }
        }
    }

    public void send(ProgressListener listener) {
        if (!canSend()) {
            return;
        }
        // Checking and setting under lock keeps two callers from both starting a pass; log already
        // holds this lock, which Java lets it take again.
        synchronized (lock) {
            if (sending) {
                return;
            }
            sending = true;
        }
        batchCount = 0;
        fileIndex = 0;
        sendNext(listener);
    }

    public final void sendNext(ProgressListener listener) {
        LogFileStore.LogFile logFile = store.openFile("0", fileIndex, true);
        if (logFile == null) {
            // No more files to send.
            if (listener != null) {
                listener.onProgress(batchCount, fileIndex);
            }
            // Only this path ends a pass, so sending stays true until the whole list has been
            // walked.
            sending = false;
            return;
        }
        List<String> list = logFile.entries;
        if (list.isEmpty()) {
            // LogFile is empty - current file should be removed and next one should be open.
            logFile.delete();
            // The same position is opened again because the deleted file no longer occupies it.
            sendNext(listener);
        } else {
            batchCount++;
            BatchFailureCallback callback = new BatchFailureCallback(this, logFile);
            ((LogUploader) uploader).uploadBatch(list, callback);
        }
    }

    public static LogFileStore getStore(LogSender logSender) {
        return logSender.store;
    }

    public static void flush(LogSender logSender) {
        logSender.sendNext(null);
    }

    public static int nextFileIndex(LogSender logSender) {
        return logSender.fileIndex++;
    }
}
