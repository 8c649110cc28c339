/*
 * After a real-time upload fails, writes the stored batch-form record, if any, into the store's
 * "0" category under the event name; success does nothing.
 */
package app.log.sender;

public class ChannelFailureCallback implements UploadCallback {

    public final LogSender sender;
    public final String listen;
    public final String logFileCategory;

    public ChannelFailureCallback(LogSender logSender, String record, String channel) {
        this.sender = logSender;
        this.listen = record;
        this.logFileCategory = channel;
    }

    @Override public void onFailure() {
        if (listen != null) {
            LogSender.getStore(sender).writeRecord(logFileCategory, listen, "0");
        }
    }

    @Override public void onSuccess() {
        // No-op.
    }
}
