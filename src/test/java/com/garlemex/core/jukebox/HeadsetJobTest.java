/*
 * Starts the app with a stored session and the stub server, plays a stub track and waits for
 * STATE_PLAYING. A pause media-key broadcast sent to the jukebox receiver must bring STATE_PAUSED.
 * A second track is then played, and an audio-becoming-noisy broadcast must pause it too. Each
 * await polls the playback state of the same service instance.
 */
package com.garlemex.core.jukebox;

import android.app.Application;
import android.content.Intent;
import android.media.AudioManager;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.KeyEvent;

import com.garlemex.core.jukebox.receivers.JukeboxMediaButtonReceiver;
import com.garlemex.deezer360.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The headset's pause key (a media button broadcast) and the headset pulled out (audio becoming noisy) reach
 * the playback service, which pauses the playing track.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {AppHost.Services.class, AppHost.Providers.class, AppHost.Storage.class, AppHost.HeldAudio.class})
public class HeadsetJobTest {

    @Test
    public void theHeadsetPausesPlayback() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppHost.start();
        AppHost.storeSession();
        stubs.StubServer.start();
        JukeboxService service = AppHost.playStubTrack("9001");
        AppHost.await(() -> service.getPlaybackState().getState() == PlaybackStateCompat.STATE_PLAYING);

        // setClass targets the receiver explicitly. Only an ACTION_DOWN event for
        // KEYCODE_MEDIA_PAUSE is sent, with no matching ACTION_UP.
        app.sendBroadcast(new Intent(Intent.ACTION_MEDIA_BUTTON).setClass(app, JukeboxMediaButtonReceiver.class)
                .putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PAUSE)));
        AppHost.await(() -> service.getPlaybackState().getState() == PlaybackStateCompat.STATE_PAUSED);

        // another track played; the unplug pauses it too
        AppHost.playStubTrack("9002");
        AppHost.await(() -> service.getPlaybackState().getState() == PlaybackStateCompat.STATE_PLAYING);
        // This broadcast names no target class, so it reaches any receiver registered for that
        // action.
        app.sendBroadcast(new Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
        AppHost.await(() -> service.getPlaybackState().getState() == PlaybackStateCompat.STATE_PAUSED);
    }
}
