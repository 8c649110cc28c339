package app.log.sender;

public class BatchErrorConsumer implements f.a.d.d_2 {

    public final UploadCallback callback;

    public BatchErrorConsumer(LogUploader handler, UploadCallback callback) {
        this.callback = callback;
    }

    @Override public void accept(Object error) {
        Throwable throwable = (Throwable) error;
        callback.onFailure();
    }
}
