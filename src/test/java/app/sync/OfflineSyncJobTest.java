package app.sync;

import android.app.Application;
import android.content.ContentValues;

import app.download.CacheManager;
import app.download.ConcreteMediaItem;
import app.download.DownloadEntry;
import app.download.cleanup.CacheCleanupTask;
import app.download.cache.CacheRegistry;
import com.garlemex.deezer360.AppHost;

import media.download.DownloadState;
import sync.store.db.ContainerEntry;
import sync.store.db.MediaEntry;
import sync.store.db.SyncDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * An album kept for offline whose track's file is gone (the smart cache was cleared) is synchronised again by
 * the background sync: the track is downloaded from the streaming host into the synchro cache, and the album is
 * marked synchronised.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {AppHost.Services.class, AppHost.Providers.class, AppHost.Storage.class})
public class OfflineSyncJobTest {

    @Test
    public void anOfflineAlbumIsDownloadedAgain() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        AppHost.start();
        stubs.StubServer.start();
        org.robolectric.shadows.ShadowStatFs.registerStats(application.getFilesDir(), 25_600, 25_600, 25_600); // the host's free space: 100 MB
        ContainerEntry album = offlineAlbum("300");
        MediaEntry track = offlineTrack(album, "9001", DownloadState.DOWNLOADED);

        SyncManager.startBackgroundSync();

        ContainerEntry synced = album;
        AppHost.await(() -> SyncDao.findContainer(synced).status == Synchronizable.SyncStatus.SYNCHRONIZED);
        assertEquals(DownloadState.DOWNLOADED, SyncDao.findMedia(track).status);
        DownloadEntry stored = CacheRegistry.findEntries(track, "synchro", true, null).get(0);
        File file = CacheManager.getCache("synchro").getFile(stored);
        assertTrue(file.getPath(), file.getPath().startsWith(new File(application.getFilesDir(), "data/synchro").getPath()) && file.length() > 0);

        // with the caches not configured, the cleanup can't look a file up, and leaves the track as it is
        boolean configured = CacheManager.initialized;
        CacheManager.initialized = false;
        try {
            new CacheCleanupTask().run();
        } finally {
            CacheManager.initialized = configured;
        }
        assertEquals(DownloadState.DOWNLOADED, SyncDao.findMedia(track).status);

        // a sync download is downloading once started, and pending again once cancelled
        MediaEntry other = offlineTrack(offlineAlbum("301"), "9002", DownloadState.PENDING_DOWNLOAD);
        SyncManager.SyncDownloadListener listener = new SyncManager.SyncDownloadListener(new SyncCallbacks(), null);
        listener.onStarted(other);
        assertEquals(DownloadState.DOWNLOADING, SyncDao.findMedia(other).status);
        listener.onCancelled(other);
        assertEquals(DownloadState.PENDING_DOWNLOAD, SyncDao.findMedia(other).status);
    }

    private static ContainerEntry offlineAlbum(String id) {
        ContainerEntry album = new ContainerEntry();
        album.syncId = id;
        album.userId = "8001";
        album.type = "album";
        return SyncDao.upsertContainer(album, Synchronizable.SyncStatus.SYNCHRONIZING);
    }

    private static MediaEntry offlineTrack(ContainerEntry album, String id, DownloadState state) {
        MediaEntry track = new MediaEntry(new ConcreteMediaItem(id, "track", "http://e-cdn-proxy-9.streaming.example/mobile/1/track-" + id), state);
        SyncDao.saveMedia(track);
        ContentValues link = new ContentValues();
        link.put("MEDIA_ID", SyncDao.findMedia(track).rowId);
        link.put("PARENT_ID", album.rowId);
        SyncDao.dbHelper.getWritableDatabase().insert("RELATIONSHIP", null, link);
        return track;
    }
}
