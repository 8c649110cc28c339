/*
 * Runs the whole app under Robolectric with the host shadows and the stub gateway. It starts the
 * host, stores a session and starts the stub server, then takes the player controller, plays one
 * stub track, moves the shadow clock by 30 seconds and replaces the queue with another track,
 * which ends the first listen. The test then waits for the stub server to record a listen and
 * reads its JSON for the media id, the listen time, the device core count and the next media's id.
 * AppHost.await is given suppliers that return null until the awaited state exists.
 */
package app.playback.status;

import android.app.Application;

import app.jukebox.track.TrackInfo;
import app.jukebox.track.TrackInfoImpl;
import app.music.client.di.DaggerAppComponent;
import app.player.controller.PlayerController2;
import app.track.Track;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.garlemex.deezer360.AppHost;
import com.garlemex.deezer360.app.SonyApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * A track that plays for 30 s of the app's clock, then gives way to an album played next, is logged as a
 * listen and sent to the gateway (log.listen) with its id and time.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {AppHost.Services.class, AppHost.Providers.class, AppHost.Storage.class})
public class ListenLogJobTest {

    @Test
    public void aThirtySecondListenReachesTheGateway() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        AppHost.start();
        AppHost.storeSession();
        stubs.StubServer.start();
        // Fetched from the application's component only after the host, session and stub server
        // are started.
        PlayerController2 controller = ((DaggerAppComponent) ((SonyApp) application).getAppComponent()).playerControllerProvider.get();

        AppHost.playStubTrack("9001");
        // Waits until the tracker has a current key, so the 30 seconds below fall inside a tracked
        // listen.
        AppHost.await(() -> controller.logsHelper.currentKey);
        // The shadow clock moves, not wall time, so exactly 30 s of listening is counted.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(30));
        Track next = new Track("2", "9002", "http://e-cdn-proxy-9.streaming.example/mobile/1/track-9002");
        next.highQuality = true;
        // The new track becomes both the current item and the only queue entry, which ends the
        // listen of 9001 and makes 9002 its next media.
        controller.replaceQueue(next, new ArrayList<>(List.of(next)), new TrackInfoImpl.Builder(TrackInfo.ListenContext.album_page, "301")
                .setListenType(TrackInfo.ListenType.MOD).setContainer(TrackInfo.ContainerType.Album, "301").build(), true);

        // Polls until the stub server has at least one listen; the supplier gives null while the
        // list is empty.
        String listen = AppHost.await(() -> stubs.StubServer.listens().isEmpty() ? null : stubs.StubServer.listens().get(0));
        JsonNode params = new ObjectMapper().readTree(listen).path("params");
        assertEquals("9001", params.path("media").path("id").asText());
        // lt is read as a whole number of seconds: the 30 s the clock was moved.
        assertEquals(30, params.path("lt").asInt());
        // the device part counts the cores under cpu_count
        assertEquals(com.facebook.device.yearclass.DeviceInfo.getNumberOfCPUCores(), params.path("device").path("cpu_count").asInt(-1));
        // next_media is read from the top level of the payload, beside params rather than inside
        // it.
        assertEquals("9002", new ObjectMapper().readTree(listen).path("next_media").path("media").path("id").asText());
    }
}
