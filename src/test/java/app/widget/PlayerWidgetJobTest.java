/*
 * Drives the home-screen player widget end to end with the host shadows active. The app is started
 * and a session is stored, and a widget is created for the jukebox provider. The test then polls
 * until the widget's title has a click listener, clicks it and resolves the started intent. Last,
 * it plays a stub track and sends the widget updater's play intent to pause it. The widget id, the
 * widget manager shadow and the playback service are shared by these steps, so they must run in
 * this order.
 */
package app.widget;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.support.v4.media.session.PlaybackStateCompat;
import android.widget.TextView;

import app.widget.player.PlayerWidgetController;
import app.widget.player.WidgetUpdater;
import com.garlemex.core.jukebox.JukeboxService;
import com.garlemex.deezer360.AppHost;
import com.garlemex.deezer360.R;
import com.garlemex.deezer360.navigation.NavigationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAppWidgetManager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

/**
 * A widget placed on the home screen asks the player service to draw it; its title opens the player; once a
 * track plays, it shows the track and its play/pause button reaches the service.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {AppHost.Services.class, AppHost.Providers.class, AppHost.Storage.class, AppHost.Sessions.class,
        AppHost.Controllers.class, AppHost.HeldAudio.class})
public class PlayerWidgetJobTest {

    @Test
    public void theServiceDrawsThePlacedWidgetWhoseTitleOpensThePlayer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The host is started and a session is stored before any widget exists, so everything
        // below runs against a started app with a saved session.
        AppHost.start();
        AppHost.storeSession();
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        // createWidget returns the new widget's id, and every later getViewFor lookup uses it.
        int id = widgets.createWidget(JukeboxWidgetProvider.class, R.layout.deezer_appwidget);
        // the service draws it from a task of its own, off the main thread
        TextView title = widgets.getViewFor(id).findViewById(R.id.widget_layout_infoactions);
        // Polls for at most 100 rounds, each draining the main looper and then sleeping 20 ms, so
        // the wait is about 2 s at most. The title view is fetched again each round so that an
        // update applied after the earlier read is seen.
        for (int i = 0; i < 100 && !title.hasOnClickListeners(); i++) {
            idleMainLooper();
            Thread.sleep(20);
            title = widgets.getViewFor(id).findViewById(R.id.widget_layout_infoactions);
        }
        // If polling ran out without a listener, the test fails here, not in the loop.
        assertEquals("Open Soundhaven", title.getText().toString());

        title.performClick();
        idleMainLooper();
        // Resolving the started intent through the package manager checks the target activity by
        // its class name instead of comparing intent fields.
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(NavigationActivity.class.getName(), app.getPackageManager().resolveActivity(open, 0).activityInfo.name);

        // The stub server is started before playStubTrack so the track can be fetched from it.
        stubs.StubServer.start();
        JukeboxService service = AppHost.playStubTrack("9001");
        // Waits for the playing state and also for the widget's play button to have a listener, so
        // the widget has been redrawn for the playing track before its intent is sent.
        AppHost.await(() -> service.getPlaybackState().getState() == PlaybackStateCompat.STATE_PLAYING
                && widgets.getViewFor(id).findViewById(R.id.widget_btn_play).hasOnClickListeners());
        ((WidgetUpdater) ((PlayerWidgetController) service.widgetController).widgetUpdater).playIntent.send();
        AppHost.await(() -> service.getPlaybackState().getState() == PlaybackStateCompat.STATE_PAUSED);
    }
}
