package app.log.sender;

/**
 * Defines what should be done on upload succeed or failed.
 */
public interface UploadCallback {

    /**
     * Upload failed. Data should be saved to file or retried.
     */
    void onFailure();

    /**
     * Upload succeeded.
     */
    void onSuccess();
}
