/*
 * Covers a cold start from the launcher: the Application's setup, the splash's routing of a user
 * with no session, and the first analytics event of the login screen. After StartupActivity is
 * built and the main looper idled, the test expects the playback, push and context notification
 * channels and the smart media cache to exist. It also expects a visible connect button in the
 * same activity and no other activity started. It then polls the app-measurement SQLite store
 * until an openscreen event that mentions 360App_ManualLogin appears.
 */
package com.garlemex.deezer360.login;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.view.View;

import app.download.CacheManager;

import com.garlemex.deezer360.AppHost;
import com.garlemex.deezer360.R;

import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

/**
 * Jobs 1, 5 and 7: the app starts (SonyApp: notification channels and the media cache made; then the launcher), the
 * splash routes a person without a session to login, and the login screen's opening reaches the analytics store.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {AppHost.Services.class, AppHost.Providers.class, AppHost.Storage.class})
public class StartupJobTest {

    @Test
    public void theLauncherReachesTheLoginScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppHost.start();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity screen = Robolectric.buildActivity(StartupActivity.class, launcher).setup().get();
        idleMainLooper();

        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        for (String channel : new String[] {"playback", "push", "context"}) {
            // The channel id is the assert message, so a failure names the missing channel.
            assertNotNull(channel, notifications.getNotificationChannel(channel));
        }
        assertNotNull(CacheManager.getCache("smart"));
        View connect = screen.findViewById(R.id.connectButton);
        assertTrue(connect != null && connect.isShown());
        // No recorded launch means the splash showed login in its own activity rather than moving
        // to another screen.
        assertNull(shadowOf(app).getNextStartedActivity());
        // The check is polled through AppHost.await because the event may not be stored yet when
        // the test first looks.
        assertTrue(AppHost.await(() -> {
            // The database is opened read-only so the test does not create or change the store,
            // and try-with-resources closes the cursor and the database on every poll.
            try (SQLiteDatabase analytics = SQLiteDatabase.openDatabase(app.getDatabasePath("google_app_measurement.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
                 Cursor events = analytics.rawQuery("SELECT data FROM raw_events WHERE name = ?", new String[] {"openscreen"})) {
                // Only the first matching row is read; its data blob is decoded as UTF-8 and
                // searched for the screen name.
                return events.moveToNext() && new String(events.getBlob(0), StandardCharsets.UTF_8).contains("360App_ManualLogin");
            } catch (SQLiteException notYet) {
                return false;
            }
        }));
    }
}
