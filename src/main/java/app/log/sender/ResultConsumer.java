/*
 * Passes a single-event upload's response on to the uploader's onResult, along with the callback
 * that should receive the outcome.
 */
package app.log.sender;

public class ResultConsumer implements io.reactivex.functions.Consumer {

    public final LogUploader handler;
    public final UploadCallback callback;

    public ResultConsumer(LogUploader handler, UploadCallback callback) {
        this.handler = handler;
        this.callback = callback;
    }

    @Override public void accept(Object result) {
        handler.onResult(result, callback);
    }
}
