/*
 * Checks that the optimise deep link resolves to the onboarding activity through the package
 * manager. It also checks that opening the link with no stored session starts the startup activity
 * and saves the full link under KEY_DEEPLINK. Unlike the other onboarding tests, this one never
 * calls storeSession, which is what makes it the signed-out case.
 */
package com.garlemex.deezer360.sony_onboarding;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.garlemex.deezer360.AppHost;
import com.garlemex.deezer360.login.StartupActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

/** An optimise link opened while signed out is kept for later and the startup screen opens. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {AppHost.Services.class, AppHost.Providers.class, AppHost.Storage.class})
public class OptimizeLinkSignedOutJobTest {

    @Test
    public void theLinkIsKeptAndTheStartupOpens() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppHost.start();
        String link = "player360://player360.example/start-optimize?app=player&cp=https%3A%2F%2Fclear-phase-prod.storage.example%2Fc%2F8001.ba";
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        // Resolving through the package manager tests the manifest's intent filter for this
        // scheme, host and path, not just the activity class.
        ResolveInfo handler = app.getPackageManager().resolveActivity(view, 0);
        assertEquals(SonyOnBoardingActivity.class.getName(), handler.activityInfo.name);

        Robolectric.buildActivity(SonyOnBoardingActivity.class, view).setup();
        idleMainLooper();

        // The onboarding activity hands over to startup, so the next started activity belongs to
        // the application's shadow.
        assertEquals(StartupActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // The stored value must equal the whole link string, query and percent-encoding included.
        assertEquals(link, app.getSharedPreferences("com.garlemex.sony.app.deeplink", 0).getString("KEY_DEEPLINK", null));
    }
}
