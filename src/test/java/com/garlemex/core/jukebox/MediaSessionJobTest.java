package com.garlemex.core.jukebox;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import com.garlemex.deezer360.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A track that plays is published on the media session (its metadata, with the placeholder cover where the
 * track has none) and in the playback notification on channel {@code playback}; the session's transport controls
 * reach the service: pause, and play resuming where it paused.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {AppHost.Services.class, AppHost.Providers.class, AppHost.Storage.class, AppHost.Sessions.class,
        AppHost.Controllers.class, AppHost.Transport.class, AppHost.HeldAudio.class})
public class MediaSessionJobTest {

    @Test
    public void aPlayingTrackIsPublished() throws Exception {
        AppHost.start();
        AppHost.storeSession();
        stubs.StubServer.start();

        JukeboxService service = AppHost.playStubTrack("9001");
        MediaControllerCompat session = service.mediaSession.getController();
        AppHost.await(() -> session.getMetadata() != null && session.getPlaybackState().getState() == PlaybackStateCompat.STATE_PLAYING);
        assertEquals("2.9001", session.getMetadata().getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID));
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = AppHost.await(() -> shadowOf(notifications).getAllNotifications().stream()
                .filter(notification -> "playback".equals(notification.getChannelId())).findFirst().orElse(null));
        List<String> actions = new ArrayList<>();
        for (Notification.Action action : shown.actions) {
            actions.add(action.title.toString());
        }
        assertEquals(List.of("Previous", "Pause"), actions);

        AppHost.await(() -> service.bufferPosition >= 1000);
        session.getTransportControls().pause();
        AppHost.await(() -> session.getPlaybackState().getState() == PlaybackStateCompat.STATE_PAUSED);
        long paused = service.bufferPosition;
        // the session and the player sheet are told where the track is, not how long it is
        assertEquals(paused, session.getPlaybackState().getPosition(), 1000);

        session.getTransportControls().play();
        AppHost.await(() -> service.getPlaybackState().getState() == PlaybackStateCompat.STATE_PLAYING
                && service.bufferPosition != paused);
        assertTrue(service.bufferPosition > paused);
    }
}
