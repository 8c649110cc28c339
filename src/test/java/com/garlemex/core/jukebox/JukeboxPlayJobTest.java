package com.garlemex.core.jukebox;

import android.app.Application;

import app.jukebox.track.TrackInfo;
import app.jukebox.track.TrackInfoImpl;
import app.music.client.di.DaggerAppComponent;
import app.player.controller.PlayerController2;
import app.track.Track;
import com.garlemex.deezer360.AppHost;
import com.garlemex.deezer360.app.SonyApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

/** Job 39: a track handed to the app's player controller reaches the playback service's player, streamed from the stub. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppHost.Services.class)
public class JukeboxPlayJobTest {

    @Test
    public void aQueuedTrackIsStreamedByTheService() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        Application app = RuntimeEnvironment.getApplication();
        AppHost.start();
        AppHost.storeSession();
        stubs.StubServer.start();
        PlayerController2 controller = ((DaggerAppComponent) ((SonyApp) app).getAppComponent()).playerControllerProvider.get();
        controller.start();
        Track track = new Track("2", "9001", "http://e-cdn-proxy-9.streaming.example/mobile/1/track-9001");
        track.highQuality = true;
        TrackInfo context = new TrackInfoImpl.Builder(TrackInfo.ListenContext.album_page, "300")
                .setListenType(TrackInfo.ListenType.MOD).setContainer(TrackInfo.ContainerType.Album, "300").build();
        controller.replaceQueue(track, new ArrayList<>(List.of(track)), context, true);

        JukeboxService service = null;
        for (int i = 0; i < 200 && (service == null || service.player == null || service.player.getCurrentTrack() == null); i++) {
            idleMainLooper();
            Thread.sleep(50);
            service = AppHost.service(JukeboxService.class);
        }
        System.out.println("PROBE service=" + service + " controller=" + (service == null ? null : service.controller) + " loader=" + (service == null ? null : ((app.playback.navigation.RoutingPlayer) service.controller).controller));
        app.playback.navigation.PlaybackController pc = (app.playback.navigation.PlaybackController) ((app.playback.navigation.RoutingPlayer) service.controller).controller;
        System.out.println("PROBE busy=" + pc.commandQueue.busy + " cmds=" + pc.commandQueue.commands.size() + " idx=" + pc.currentIndex + " cursor=" + ((app.playback.navigation.CursorTrackLoader) pc.playerState).cursor + " loader=" + ((app.playback.navigation.CursorTrackLoader) pc.playerState).cursorLoader + " cache.listener=" + service.cache.listener);
        try (android.database.Cursor c = app.getContentResolver().query(android.net.Uri.parse("content://com.garlemex.deezer360.audioqueue.provider/tracks"), null, null, null, null)) { System.out.println("PROBE rows=" + (c == null ? -1 : c.getCount())); }
        for (int i = 0; i < 100; i++) { idleMainLooper(); Thread.sleep(50); }
        System.out.println("PROBE state=" + service.mediaSession.getController().getPlaybackState() + " playing=" + service.player.isPlaying());
        for (android.content.Intent b : org.robolectric.Shadows.shadowOf(app).getBroadcastIntents()) System.out.println("PROBE bc=" + b + " " + b.getExtras());
        System.out.println("PROBE focus=" + org.robolectric.Shadows.shadowOf((android.media.AudioManager) app.getSystemService("audio")).getLastAudioFocusRequest());
        java.io.File dir = new java.io.File(app.getCacheDir(), "tracks"); System.out.println("PROBE files=" + java.util.Arrays.toString(dir.listFiles()) + " " + (dir.listFiles() != null && dir.listFiles().length > 0 ? dir.listFiles()[0].length() : -1));
        assertNotNull(service);
        assertNotNull(service.player);
        assertEquals("9001", service.player.getCurrentTrack().getLabel());
    }
}
