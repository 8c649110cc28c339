package com.garlemex.core.jukebox;

import android.app.Application;
import android.content.Context;
import android.media.AudioManager;
import android.support.v4.media.session.PlaybackStateCompat;

import com.garlemex.deezer360.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.download.CacheManager;
import app.download.ConcreteMediaItem;
import app.download.DownloadEntry;
import app.download.cache.CacheRegistry;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A track handed to the app's player controller is played by the playback service: its stream is fetched from
 * the stub at the URL the app's url factory gives into the smart cache, audio focus is taken, and the media session
 * tells the whole tone (40 s) was played (Robolectric's audio track takes it in at once). The stream is kept
 * in the smart cache (its index, cache_info.db, and files/data/smart) and played again from there with the stub
 * server stopped.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {AppHost.Services.class, AppHost.Providers.class, AppHost.Storage.class})
public class JukeboxPlayJobTest {

    @Test
    public void aQueuedTrackIsStreamedAndPlayed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppHost.start();
        AppHost.storeSession();
        stubs.StubServer.start();

        JukeboxService service = AppHost.playStubTrack("9001");
        AppHost.await(() -> {
            PlaybackStateCompat state = service.mediaSession.getController().getPlaybackState();
            return state != null && state.getPosition() == 40_000 ? state : null;
        });

        assertEquals("9001", service.player.getCurrentTrack().getLabel());
        assertEquals(AudioManager.AUDIOFOCUS_GAIN,
                shadowOf((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).getLastAudioFocusRequest().durationHint);
        DownloadEntry cached = CacheRegistry.findEntries(new ConcreteMediaItem("9001", "track", ""), "smart", false, null).get(0);
        assertEquals(DownloadEntry.State.DOWNLOADED, cached.state);
        File stream = CacheManager.getCache("smart").getFile(cached);
        assertTrue(stream.getPath(), stream.getPath().startsWith(new File(app.getFilesDir(), "data/smart").getPath()));
        assertEquals("ftyp", new String(Files.readAllBytes(stream.toPath()), 4, 4));

        // played again with no network, from the smart cache
        stubs.StubServer.stop();
        long firstEnd = service.mediaSession.getController().getPlaybackState().getLastPositionUpdateTime();
        AppHost.playStubTrack("9001");
        AppHost.await(() -> {
            PlaybackStateCompat state = service.mediaSession.getController().getPlaybackState();
            return state.getLastPositionUpdateTime() > firstEnd && state.getPosition() == 40_000;
        });
    }
}
