/*
 * Opens the onboarding activity, with a session stored, on an optimise link carrying HRTF and CP
 * URLs. It expects the activity to land on the finalise screen, then polls the looper until
 * navigation reaches the try-out. It then checks that the coef folder holds the HRTF and CP files
 * and that the download service's last foreground notification reports completion on the context
 * channel. The activity exposes its download service through getDownloadService, which is how the
 * notification is read.
 */
package com.garlemex.deezer360.sony_onboarding;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.net.Uri;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.garlemex.deezer360.AppHost;
import com.garlemex.deezer360.R;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubs.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

/**
 * Jobs 20 and 23: an optimise link opened while signed in leads to the finalise screen, which downloads the HRTF and
 * CP profiles from the profile storage and installs them, tells of it in a notification, then goes on to the try-out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {AppHost.Services.class, AppHost.Providers.class, AppHost.Storage.class})
public class ProfileInstallJobTest {

    @Test
    public void theLinkDownloadsAndInstallsTheProfilesThenOffersATry() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StubServer.start();
        AppHost.start();
        AppHost.storeSession();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("player360://player360.example/start-optimize?app=player"
                + "&hrtf=https%3A%2F%2Fhrtf-upload-prod.storage.example%2Fu%2F8001.brir"
                + "&cp=https%3A%2F%2Fclear-phase-prod.storage.example%2Fc%2F8001.ba&dev=My%20Phones&devtype=passive_wired"));
        SonyOnBoardingActivity screen = Robolectric.buildActivity(SonyOnBoardingActivity.class, link).setup().get();
        idleMainLooper();
        NavController nav = Navigation.findNavController(screen, R.id.navHostFragment);
        // A single idle is enough for a signed-in link to route to the finalise screen.
        assertEquals(R.id.finalizeSonyConfigurationFragment, nav.getCurrentDestination().getId());

        // Waits up to 1000 passes at 10 ms for the finalise screen to move on to the try-out; the
        // last assertion fails if it never does.
        for (int i = 0; i < 1000 && nav.getCurrentDestination().getId() != R.id.haveATryFragment; i++) {
            Thread.sleep(10);
            idleMainLooper();
        }

        List<String> installed = Arrays.asList(new File(app.getFilesDir(), "com.draratro.immersive-audio/coef").list());
        // containsAll rather than equality, because the folder may hold other files such as the CP
        // list; the list is the failure message, so a failure shows what was there.
        assertTrue(installed.toString(), installed.containsAll(Arrays.asList("com.draratro.360ra.hrtf13.hki",
                "com.draratro.360ra.My Phones.ba", "com.draratro.360ra.cp.config", "com.draratro.360ra.hrtf13.config")));
        // Read from the service's shadow: the last notification the service was put in the
        // foreground with.
        Notification told = shadowOf(screen.getDownloadService()).getLastForegroundNotification();
        assertEquals("context", told.getChannelId());
        assertEquals("Download complete", String.valueOf(told.extras.getCharSequence(Notification.EXTRA_TEXT)));
        assertEquals(R.id.haveATryFragment, nav.getCurrentDestination().getId());
    }
}
