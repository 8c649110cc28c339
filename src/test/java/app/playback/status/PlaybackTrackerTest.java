/*
 * Builds a playback tracker through the app module with a log sender whose log method only records
 * each event's listen time. The tracker is seeded with one listen entry and made current, and the
 * shadow clock is then moved in three steps that share that entry and the sent list, so each
 * assertion depends on the ones before it. reschedule runs the periodic pass at once and
 * stopTracking closes the listen, and after each call the sent list shows whether anything was
 * logged.
 */
package app.playback.status;

import android.app.Application;
import android.content.Context;

import app.di.AppModule;
import app.di.BatchLogHelper;
import app.di.SystemServerClock;
import app.jukebox.track.TrackInfo;
import app.jukebox.track.TrackInfoImpl;
import app.log.sender.LogEvent;
import app.log.sender.LogSender;
import app.network.NetworkMonitor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** The listen rules of the playback tracker: what it sends to the log sender, and when. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PlaybackTrackerTest {

    @Test
    public void listensUnderThirtySecondsWaitWhilePausedAndBlipsAreNeverSent() {
        Context context = RuntimeEnvironment.getApplication();
        List<Long> sent = new ArrayList<>();
        // The base sender gets nulls and false; only log is overridden, so nothing leaves the
        // test, and each event is cast to a playback event to read its listen time.
        LogSender sender = new LogSender(null, null, false) {
            @Override
            public void log(LogEvent event) {
                sent.add(((PlaybackLogEvent) event).listenTime);
            }
        };
        NetworkMonitor network = new NetworkMonitor(context);
        PlaybackTracker tracker = new AppModule().newLogsHelper(context, new SystemServerClock(), network, sender, () -> "token");
        TrackInfo album = new TrackInfoImpl.Builder(TrackInfo.ListenContext.album_page, "300")
                .setListenType(TrackInfo.ListenType.MOD).setContainer(TrackInfo.ContainerType.Album, "300").build();
        PlaybackLogEvent listen = new PlaybackLogEvent("2", "9001", 0, album, new BatchLogHelper(network, new SystemServerClock()),
                "player", "1", "30", null, null, new NetworkInfo2("wifi", ""), new DeviceInfoHolder(context), Collections.emptyList());
        // The key joins the two ids with a dot; setting currentKey marks this entry as the one
        // playing.
        tracker.entries.put("2.9001", listen);
        tracker.currentKey = "2.9001";

        // 20 s played, then paused: the five-minute pass leaves it unsent
        listen.setPaused(false);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(20));
        listen.setPaused(true);
        // Runs the pass at once instead of waiting for its schedule.
        tracker.reschedule();
        assertEquals(List.of(), sent);

        // 15 s more: the pass sends the 35 s and starts counting anew
        listen.setPaused(false);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(15));
        // 20 s + 15 s = 35 s of played time, logged in milliseconds as 35_000.
        tracker.reschedule();
        assertEquals(List.of(35_000L), sent);

        // stopped 50 ms later: too short to be sent at all
        ShadowSystemClock.advanceBy(Duration.ofMillis(50));
        // After the send only 50 ms were counted, so stopping adds nothing to the list.
        tracker.stopTracking();
        assertEquals(List.of(35_000L), sent);
    }
}
