/*
 * Forwards a batch upload's response to the uploader's onBatchResult, keeping the callback so that
 * method can report success or failure.
 */
package app.log.sender;

public class BatchResultConsumer implements io.reactivex.functions.Consumer {

    public final LogUploader handler;
    public final UploadCallback callback;

    public BatchResultConsumer(LogUploader handler, UploadCallback callback) {
        this.handler = handler;
        this.callback = callback;
    }

    @Override public void accept(Object result) {
        handler.onBatchResult(result, callback);
    }
}
