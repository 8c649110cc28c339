package app.adjust;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.Uri;
import android.os.Looper;

import app.deeplink.DeeplinkStorage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The deferred link that attribution hands over is kept for onboarding only when it is a start-optimize link. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DeeplinkListenerTest {

    @Test
    public void anOptimizeLinkIsStoredForOnboardingAndOtherLinksAreIgnored() {
        // The preferences file SonyModule.createDeeplinkStore gives the store.
        DeeplinkStorage storage = new DeeplinkStorage(RuntimeEnvironment.getApplication()
                .getSharedPreferences("com.garlemex.sony.app.deeplink", 0));
        DeeplinkListener listener = new DeeplinkListener(storage);
        String optimize = "player360://player360.example/start-optimize?app=player&hrtf=https%3A%2F%2Fh%2F1";

        assertFalse(listener.launchReceivedDeeplink(Uri.parse("player360://player360.example/album/1")));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", storage.getDeeplink().blockingGet());

        // The SDK is told not to open the link itself: onboarding reads it from the store.
        assertFalse(listener.launchReceivedDeeplink(Uri.parse(optimize)));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(optimize, storage.getDeeplink().blockingGet());
    }
}
