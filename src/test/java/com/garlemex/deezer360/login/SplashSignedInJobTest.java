/*
 * Checks that StartupActivity, launched from the launcher intent after AppHost.storeSession has
 * saved a session, starts NavigationActivity. The session is stored before the activity is built,
 * so it is already there when the splash picks its route.
 */
package com.garlemex.deezer360.login;

import android.app.Application;
import android.content.Intent;

import com.garlemex.deezer360.AppHost;
import com.garlemex.deezer360.navigation.NavigationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

/** With a session stored (as sign-in stores it), the splash opens the navigation screen. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {AppHost.Services.class, AppHost.Providers.class, AppHost.Storage.class})
public class SplashSignedInJobTest {

    @Test
    public void aStoredSessionOpensNavigation() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppHost.start();
        AppHost.storeSession();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Robolectric.buildActivity(StartupActivity.class, launcher).setup();
        // Idling the main looper runs any work the splash posted during setup, so its launch is
        // recorded before it is read.
        idleMainLooper();

        // getNextStartedActivity gives null if nothing was started, which would make the next line
        // throw.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(NavigationActivity.class.getName(), next.getComponent().getClassName());
    }
}
