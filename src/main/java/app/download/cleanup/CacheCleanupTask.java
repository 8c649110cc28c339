/*
 * Walks each container that SyncDao returns for a null type and each media entry in it; for every
 * DOWNLOADED entry it looks up that entry's "synchro" cache entries and checks their files on
 * disk. dirNames keeps cache root paths across calls on the same instance, and run swallows any
 * exception from the walk.
 */
package app.download.cleanup;

import app.download.CacheManager;
import app.download.DiskCache;
import app.download.DownloadEntry;
import app.download.cache.CacheRegistry;
import app.sync.SyncManager;
import app.sync.SyncTarget;
import sync.store.db.ContainerEntry;
import sync.store.db.MediaEntry;
import sync.store.db.SyncDao;
import media.download.DownloadState;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Hands downloaded media whose cached files are all missing, unreadable or of the wrong size back to sync.
 */
public class CacheCleanupTask implements Runnable {

    /**
     * Maps a cache name to its root directory; a cache that CacheManager returned as null is not
     * stored and is asked for again on the next lookup.
     */
    public Map<String, String> dirNames = new HashMap<>(2);

    public final void removeUnusedFiles() {
        for (ContainerEntry containerEntry : SyncDao.findContainersByType((String) null)) {
            for (MediaEntry entry : SyncDao.findMediaInContainer((SyncTarget) containerEntry, (String) null)) {
                if (entry.status != DownloadState.DOWNLOADED) {
                    continue;
                }
                boolean existsInDownloads = false;
                for (Object item : !CacheManager.initialized ? Collections.emptyList()
                        : CacheRegistry.findEntries(entry, "synchro", true, null)) {
                    DownloadEntry downloadEntry = (DownloadEntry) item;
                    if (downloadEntry.state == DownloadEntry.State.DOWNLOADED) {
                        String cacheKey = downloadEntry.cacheName;
                        String fileName = downloadEntry.relativePath;
                        if (!dirNames.containsKey(cacheKey)) {
                            DiskCache cache = CacheManager.getCache(cacheKey);
                            if (cache != null) {
                                String rootPath = cache.getRootPath();
                                dirNames.put(cacheKey, rootPath);
                            }
                        }
                        // Without a stored root the parent is null, and File then uses the
                        // relative path alone.
                        File file = new File(dirNames.get(cacheKey), fileName);
                        // One usable copy is enough; for example, a 9 000-byte file for an entry
                        // recording 10 000 bytes does not count.
                        existsInDownloads |= file.exists() && file.canRead() && (file.length() == downloadEntry.size);
                    }
                }
                // Nothing is queued while CacheManager is uninitialized, even though the loop
                // above then found no files.
                if (!existsInDownloads && CacheManager.initialized) {
                    SyncManager.enqueueSync(entry);
                }
            }
        }
    }

    @Override public void run() {
        try {
            removeUnusedFiles();
        } catch (Exception e) {
            // Failures are ignored.
        }
    }
}
