package app.di;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;

import app.network.NetworkMonitor;

import com.garlemex.deezer360.R;
import com.garlemex.deezer360.ui.view.NetworkStatusBarView;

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

    private static void setOnline(NetworkMonitor monitor, boolean online) {
        monitor.offlineForced = !online;
        monitor.log("test", online);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void offlineBarShowsWhileOfflineAndStopsFollowingOncePaused() {
        Application app = RuntimeEnvironment.getApplication();
        NetworkMonitor monitor = new NetworkMonitor(app);
        app.registerActivityLifecycleCallbacks(new OfflineActivityLifecycle(monitor));

        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).create();
        Activity activity = controller.get();
        activity.setTheme(R.style.AppTheme);
        NetworkStatusBarView bar = new NetworkStatusBarView(activity);
        bar.setId(R.id.networkStatusBar);
        activity.setContentView(bar);
        controller.start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, bar.getVisibility());

        setOnline(monitor, false);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertFalse(bar.getConnected());

        setOnline(monitor, true);
        assertEquals(View.GONE, bar.getVisibility());
        assertTrue(bar.getConnected());

        controller.pause();
        setOnline(monitor, false);
        assertEquals(View.GONE, bar.getVisibility());
    }
}
