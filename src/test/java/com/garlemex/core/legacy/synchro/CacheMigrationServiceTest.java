/*
 * Checks that the legacy cache migration service, on its first start, empties the smart disk cache
 * and stores version 1 in the CACHE preferences while showing a foreground notification on a
 * channel that already exists. It then checks that a second start, with that version stored, shows
 * no notification and leaves a new file in place. The test holds the smart cache's lock so the
 * service's worker thread waits while the notification is polled, then joins that thread.
 */
package com.garlemex.core.legacy.synchro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Environment;

import app.download.CacheManager;
import app.download.DiskCache;
import app.logging.ErrorReporter;
import app.mediacache.MediaCachePathPolicy;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

/** The legacy cache migration empties the smart cache once, under a notification on a channel the app made. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CacheMigrationServiceTest {

    @Test
    public void migratesOnceUnderANotificationOnAnExistingChannel() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The channels SonyApp.onCreate makes (playback, push, context).
        for (String id : new String[] {"playback", "push", "context"}) {
            notifications.createNotificationChannel(new NotificationChannel(id, id, NotificationManager.IMPORTANCE_LOW));
        }
        CacheManager.initialize(app, new ErrorReporter() {
            @Override
            public void logMessage(String msg) {
            }

            @Override
            public void logException(Throwable t) {
            }
        });
        File root = new File(app.getCacheDir(), "media");
        // Robolectric gives a storage state only to folders a test names, so the media root is
        // marked mounted before the caches are configured under it.
        ShadowEnvironment.setExternalStorageState(root, Environment.MEDIA_MOUNTED);
        // As in a new process: the caches are made under this test's files, not an earlier test's.
        CacheManager.initialized = false;
        CacheManager.configure(app, root, new MediaCachePathPolicy());
        DiskCache smart = CacheManager.getCache("smart");
        File cached = new File(smart.getRootFolder(), "old.bin");
        // createNewFile gives false if the file is already there, so this also proves the file is
        // new and that its removal comes from the migration.
        assertTrue(cached.createNewFile());

        CacheMigrationService first;
        Notification shown;
        // Holding the smart cache keeps the migration at its clearing step, while its notification is up.
        synchronized (smart.lock) {
            // Start id 1, with no flags, while the lock is held.
            first = Robolectric.buildService(CacheMigrationService.class).create().startCommand(0, 1).get();
            shown = foreground(first);
        }
        // The join waits at most 10 s; if the thread is still alive after that, the next assertion
        // fails instead of the test hanging.
        first.handlerThread.join(10_000);

        assertFalse(first.handlerThread.isAlive());
        assertNotNull(shown.getChannelId());
        assertNotNull(notifications.getNotificationChannel(shown.getChannelId()));
        assertFalse(cached.exists());
        // The preference defaults to 0 when absent, so reading 1 shows that the migration wrote
        // it.
        assertEquals(1, app.getSharedPreferences("CACHE", 0).getInt("version", 0));

        assertTrue(cached.createNewFile());
        CacheMigrationService again = Robolectric.buildService(CacheMigrationService.class).create().startCommand(0, 2).get();
        // The second service's handler looper is idled, not joined, so its queued work runs before
        // the checks.
        shadowOf(again.handlerThread.getLooper()).idle();

        assertNull(shadowOf(again).getLastForegroundNotification());
        assertTrue(cached.exists());
    }

    private static Notification foreground(CacheMigrationService service) throws InterruptedException {
        // Polls at most 1000 times, 10 ms apart (about 10 s); if no notification appears, it gives
        // null and the caller's channel check then fails.
        for (int i = 0; i < 1000 && shadowOf(service).getLastForegroundNotification() == null; i++) {
            Thread.sleep(10);
        }
        return shadowOf(service).getLastForegroundNotification();
    }
}
