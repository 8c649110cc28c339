package app.download.storage;

import app.download.MediaInfo;

/**
 * Tells where a disk cache holds a media.
 */
public interface StorageDelegate {

    /**
     * @return the position of the media's first stored entry, or -1 when it is not stored.
     */
    int indexOf(MediaInfo info);
}
