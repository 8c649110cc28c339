/*
 * Runs a one-time cache migration on a background thread. onCreate starts the thread and its
 * Handler, and each start command posts a MigrationTask to it. migrateCache checks a stored
 * version in the CACHE preferences, does the work for version 0, records version 1, then leaves
 * the foreground and ends the thread.
 */
package com.garlemex.core.legacy.synchro;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Process;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import app.download.CacheManager;
import app.sync.MigrationTask;
import app.sync.SyncManager;
import app.notification.resources.NotificationIds;

import com.crashlytics.android.Crashlytics;

public class CacheMigrationService extends Service {

    public static final String TAG = CacheMigrationService.class.getSimpleName();
    public HandlerThread handlerThread;
    public Handler handler;

    @Override
    public void onCreate() {
        super.onCreate();
        handlerThread = new HandlerThread("CacheUpdate", Process.THREAD_PRIORITY_BACKGROUND);
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        handler.post(new MigrationTask(this));
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public static void runMigration(CacheMigrationService service) {
        service.migrateCache();
    }

    public final void migrateCache() {
        SharedPreferences preferences = getSharedPreferences("CACHE", MODE_PRIVATE);
        int version = preferences.getInt("version", 0);

        // Version 1 means the migration already ran, so no notification is shown.
        if (version == 1) {
            return;
        }

        Notification notification = new NotificationCompat.Builder(this, "context")
                .setCategory("service")
                .setContentTitle("Cache Update")
                .setContentText((CharSequence)"...")
                .setSmallIcon(NotificationIds.notifications_ic_sync)
                .build();

        // The same id is used for notify and startForeground, so both refer to one notification
        // that stopForeground(true) later removes.
        NotificationManagerCompat.from(this).notify(4919, notification);
        startForeground(4919, notification);

        switch (version) {
            case 0:
                try {
                    CacheManager.clearSmartCache();
                    SyncManager.startBackgroundSync();
                } catch (Exception e) {
                    // Failures are only logged; execution continues and the version is still set
                    // to 1 below, so the step is not retried.
                    Crashlytics.logException(e);
                }
                break;
        }


        // Written for every version other than 1, including versions the switch has no case for.
        preferences.edit().putInt("version", 1).apply();

        stopForeground(true);

        handlerThread.quitSafely();
    }

}
