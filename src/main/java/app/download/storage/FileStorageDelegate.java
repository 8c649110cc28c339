package app.download.storage;

import android.content.Context;

import app.download.MediaInfo;

/**
 * Tells on which storage a cache keeps a media's (or a user's) files: the app's own files folder, where SonyApp roots
 * the caches, the first and only storage they use.
 */
public class FileStorageDelegate implements StorageDelegate {

    public final Context context;

    public FileStorageDelegate(Context context) {
        this.context = context;
    }

    @Override
    public int indexOf(MediaInfo info) {
        return 0;
    }
}
