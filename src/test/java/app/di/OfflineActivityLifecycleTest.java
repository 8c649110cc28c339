/*
 * Checks that OfflineActivityLifecycle, registered on the application, links the network monitor
 * to a running BaseScreen. The screen records its setup and release calls in order. The test flips
 * the monitor's state by hand and drains the main looper after every change, so each assertion
 * sees callbacks that have already been delivered. Once the screen is paused, network changes no
 * longer reach it.
 */
package app.di;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;

import app.base.BaseScreen;
import app.network.NetworkMonitor;

import com.garlemex.deezer360.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OfflineActivityLifecycleTest {

    public static class RecordingScreen extends BaseScreen {
        final List<String> calls = new ArrayList<>();

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // The theme is set before the base onCreate runs, since Android expects a theme to be
            // in place before any views are built.
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
        }

        @Override
        public void onSetup() {
            calls.add("setup");
        }

        @Override
        public void onRelease() {
            calls.add("release");
        }
    }

    private static void setOnline(NetworkMonitor monitor, boolean online) {
        // The flag forces the offline state and log reports the change; idling the main looper
        // then runs anything that was posted, so callers can assert straight away.
        monitor.offlineForced = !online;
        monitor.log("test", online);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void resumedScreenHearsOfflineAndOnlineUntilPaused() {
        Application app = RuntimeEnvironment.getApplication();
        NetworkMonitor monitor = new NetworkMonitor(app);
        // The monitor is online before the callbacks are registered, so the first resume sees an
        // online state and triggers setup.
        setOnline(monitor, true);
        app.registerActivityLifecycleCallbacks(new OfflineActivityLifecycle(monitor));

        ActivityController<RecordingScreen> controller =
                Robolectric.buildActivity(RecordingScreen.class).create().start().resume();
        RecordingScreen screen = controller.get();
        // Runs any setup work posted during resume before the first assertion.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("setup"), screen.calls);

        setOnline(monitor, false);
        // Going offline releases the screen, and coming back online sets it up again.
        assertEquals(List.of("setup", "release"), screen.calls);

        setOnline(monitor, true);
        assertEquals(List.of("setup", "release", "setup"), screen.calls);

        // After pause, going offline adds no release call, so the screen responds only while it is
        // resumed.
        controller.pause();
        setOnline(monitor, false);
        assertEquals(List.of("setup", "release", "setup"), screen.calls);
    }
}
