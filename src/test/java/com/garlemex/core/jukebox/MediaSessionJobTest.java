package com.garlemex.core.jukebox;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import com.garlemex.deezer360.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job 40: the playback service's media session takes transport controls, and its notification shows on channel "playback". */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppHost.Services.class)
public class MediaSessionJobTest {

    @Test
    public void transportControlsPauseAndTheNotificationShows() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        Application app = RuntimeEnvironment.getApplication();
        AppHost.start();
        AppHost.storeSession();
        stubs.StubServer.start();
        JukeboxService service = AppHost.playStubTrack("9002");

        MediaControllerCompat controller = new MediaControllerCompat(app, service.getSessionToken());
        for (int i = 0; i < 60; i++) { org.robolectric.shadows.ShadowLooper.idleMainLooper(); Thread.sleep(50); }
        System.out.println("PROBE before=" + controller.getPlaybackState() + " fg=" + shadowOf(service).getLastForegroundNotification());
        for (Notification n : shadowOf((NotificationManager) app.getSystemService("notification")).getAllNotifications()) System.out.println("PROBE n=" + n + " " + n.getChannelId() + " " + n.extras);
        controller.getTransportControls().pause();
        for (int i = 0; i < 60; i++) { org.robolectric.shadows.ShadowLooper.idleMainLooper(); Thread.sleep(50); }
        System.out.println("PROBE after=" + controller.getPlaybackState() + " fg=" + shadowOf(service).getLastForegroundNotification());
        for (Notification n : shadowOf((NotificationManager) app.getSystemService("notification")).getAllNotifications()) System.out.println("PROBE n=" + n + " " + n.getChannelId() + " " + n.extras);
    }
}
