package media.download;

/**
 * Lists download states: downloaded, in progress, queued for download or deletion, and unknown.
 */
public enum DownloadState {
    DOWNLOADED,
    DOWNLOADING,
    PENDING_DOWNLOAD,
    PENDING_DELETE,
    UNKNOWN
}
