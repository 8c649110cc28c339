/*
 * Checks the onboarding start screen: both the no button and the about link start the web page
 * activity with the same page URL in its BUNDLE_URL extra, and skip navigates to the try-out. Each
 * click's intent is taken straight from the application's record of started activities.
 */
package com.garlemex.deezer360.sony_onboarding;

import android.app.Application;
import android.content.Intent;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.garlemex.deezer360.AppHost;
import com.garlemex.deezer360.R;
import com.garlemex.deezer360.webview.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

/** The onboarding's start screen: "no" and "about" open the 360 audio page, skip goes to the try-out. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {AppHost.Services.class, AppHost.Providers.class, AppHost.Storage.class})
public class StartScreenJobTest {

    @Test
    public void learnMoreOpensThePageAndSkipGoesToTheTryOut() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppHost.start();
        AppHost.storeSession();
        SonyOnBoardingActivity screen = Robolectric.buildActivity(SonyOnBoardingActivity.class,
                SonyOnBoardingActivity.Companion.createIntent(app)).setup().get();
        idleMainLooper();
        NavController nav = Navigation.findNavController(screen, R.id.navHostFragment);
        assertEquals(R.id.startSonyConfigurationFragment, nav.getCurrentDestination().getId());

        // getNextStartedActivity removes the intent it returns, so each pass sees only its own
        // button's intent.
        for (int button : new int[] {R.id.noButton, R.id.aboutRealityAudio}) {
            screen.findViewById(button).performClick();
            Intent page = shadowOf(app).getNextStartedActivity();
            assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
            // The page URL travels as the BUNDLE_URL string extra.
            assertEquals("https://www.sony.net/360RA/", page.getStringExtra("BUNDLE_URL"));
        }

        // Skip from the start screen reaches the try-out after one idle with no confirmation
        // dialog, unlike skip on the optimise screen.
        screen.findViewById(R.id.skipButton).performClick();
        idleMainLooper();
        assertEquals(R.id.haveATryFragment, nav.getCurrentDestination().getId());
    }
}
