/*
 * Turns an error from a single-event upload into the callback's onFailure; the error itself and
 * the handler are ignored.
 */
package app.log.sender;

public class ErrorConsumer implements io.reactivex.functions.Consumer {

    public final UploadCallback callback;

    public ErrorConsumer(LogUploader handler, UploadCallback callback) {
        this.callback = callback;
    }

    @Override public void accept(Object error) {
        Throwable throwable = (Throwable) error;
        callback.onFailure();
    }
}
