package app.download.storage;

import app.download.MediaInfo;

/**
 * Tells where a disk cache holds a media.
 */
public interface StorageDelegate {

    /**
     * @return the index of the storage that holds the media's files, 0 for the first (CacheManager.isSynced asks
     * it for the synchro cache).
     */
    int indexOf(MediaInfo info);
}
