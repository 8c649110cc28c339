package app.download;

/**
 * A callback for download events.
 */
public interface DownloadListener2 {
    /**
     * Delivery call with a {@link MediaInfo} event data.
     *
     * @param info Info on the event.
     */
    void onEvent(MediaInfo info);
}
