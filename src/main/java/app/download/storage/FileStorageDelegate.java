package app.download.storage;

import android.content.Context;

import app.download.CacheManager;
import app.download.DiskCache;
import app.download.DownloadEntry;
import app.download.MediaInfo;
import app.download.cache.CacheRegistry;

import java.util.List;

/**
 * Looks a media up in the cache index and checks that its file is on storage.
 */
public class FileStorageDelegate implements StorageDelegate {

    public final Context context;

    public FileStorageDelegate(Context context) {
        this.context = context;
    }

    @Override
    public int indexOf(MediaInfo info) {
        List<DownloadEntry> entries = CacheRegistry.findEntries(info, false);
        for (int i = 0; i < entries.size(); i++) {
            DownloadEntry entry = entries.get(i);
            if (entry.state == DownloadEntry.State.DOWNLOADED) {
                DiskCache cache = CacheManager.getCache(entry.cacheName);
                if (cache != null && cache.getFile(entry).exists()) return i;
            }
        }
        return -1;
    }
}
