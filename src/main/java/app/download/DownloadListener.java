/*
 * Callbacks for one download's life: start, progress with speed and file path, status code,
 * completion with size and path, error, cancellation and failure.
 */
package app.download;

public interface DownloadListener {
    void onStarted(MediaInfo info);

    void onProgress(MediaInfo info, double progress, long speed, long l,
                    String filePath);

    void onStatus(MediaInfo info, int statusCode);

    void onCompleted(MediaInfo info, long resultSize, String filePath);

    void onError(MediaInfo info, Exception e);

    void onCancelled(MediaInfo info);

    void onFailed(MediaInfo info, Exception cause);
}
