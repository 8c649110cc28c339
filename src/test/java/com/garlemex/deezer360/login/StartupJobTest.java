package com.garlemex.deezer360.login;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.view.View;

import app.download.CacheManager;

import com.garlemex.deezer360.AppHost;
import com.garlemex.deezer360.R;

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
 * Jobs 1 and 7: the app starts (SonyApp: notification channels and the media cache made; then the launcher) and the
 * splash routes a person without a session to login.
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
            assertNotNull(channel, notifications.getNotificationChannel(channel));
        }
        assertNotNull(CacheManager.getCache("smart"));
        View connect = screen.findViewById(R.id.connectButton);
        assertTrue(connect != null && connect.isShown());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
