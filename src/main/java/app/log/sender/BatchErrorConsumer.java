/*
 * Reports any batch request error to the upload callback as a failure; the Throwable and the
 * handler are not used.
 */
package app.log.sender;

public class BatchErrorConsumer implements io.reactivex.functions.Consumer {

    public final UploadCallback callback;

    public BatchErrorConsumer(LogUploader handler, UploadCallback callback) {
        this.callback = callback;
    }

    @Override public void accept(Object error) {
        Throwable throwable = (Throwable) error;
        callback.onFailure();
    }
}
