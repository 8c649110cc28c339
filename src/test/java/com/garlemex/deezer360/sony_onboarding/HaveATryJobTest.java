/*
 * Opens onboarding, skips to the try-out and waits for the demo album's title to load. It then
 * plays the stereo sample and the 360 sample, checking the view model's current media and playing
 * state after each, before continue starts the navigation activity. The view model comes from the
 * try-out fragment's own ViewModelStore, so it is whatever instance of that class the store
 * already holds.
 */
package com.garlemex.deezer360.sony_onboarding;

import android.app.Application;
import android.net.Uri;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.garlemex.deezer360.AppHost;
import com.garlemex.deezer360.R;
import com.garlemex.deezer360.navigation.NavigationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubs.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

/** The try-out shows the demo album, plays the stereo sample, then the 360 one, and continues to navigation. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {AppHost.Services.class, AppHost.Providers.class, AppHost.Storage.class})
public class HaveATryJobTest {

    @Test
    public void theSamplesPlayAndContinueOpensNavigation() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StubServer.start();
        AppHost.start();
        AppHost.storeSession();
        SonyOnBoardingActivity screen = Robolectric.buildActivity(SonyOnBoardingActivity.class,
                SonyOnBoardingActivity.Companion.createIntent(app)).setup().get();
        idleMainLooper();
        // Skip on the start screen goes straight to the try-out.
        screen.findViewById(R.id.skipButton).performClick();
        idleMainLooper();
        TextView title = screen.findViewById(R.id.demoTitleLabel);
        // Polls up to 1000 times at 10 ms until the title text is non-empty, the sign that the
        // demo album has loaded from the stub server.
        for (int i = 0; i < 1000 && title.getText().length() == 0; i++) {
            Thread.sleep(10);
            idleMainLooper();
        }
        assertEquals("Hall Sample", title.getText().toString());
        assertEquals("Demo Hall", ((TextView) screen.findViewById(R.id.createdByLabel)).getText().toString());

        // The try-out is the primary navigation fragment in the nav host's child manager, that is,
        // the fragment currently shown.
        Fragment tryOut = screen.getSupportFragmentManager().findFragmentById(R.id.navHostFragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
        HaveATryViewModel model = new ViewModelProvider(tryOut).get(HaveATryViewModel.class);
        screen.findViewById(R.id.playStereoButtonView).performClick();
        idleMainLooper();
        // One idle after the click is enough for the stereo asset to become current and playing.
        assertTrue(model.isCurrentMedia(Uri.parse("asset:///Sonyhall360_2mix_190728_A_44k16b.wav")) && model.isPlaying());
        screen.findViewById(R.id.playRaButtonView).performClick();
        // A fixed wait of 100 passes at 10 ms, not a condition, before the 360 sample is checked.
        for (int i = 0; i < 100; i++) {
            Thread.sleep(10);
            idleMainLooper();
        }
        assertTrue(model.isCurrentMedia(Uri.parse("asset:///002_360RA_sample contents.mp4")) && model.isPlaying());
        // A null player error shows that the mp4 asset opened without failing, not only that
        // playback was requested.
        assertNull(model.getPlayer().getPlayerError());

        screen.findViewById(R.id.continueButton).performClick();
        // Continue starts NavigationActivity through the application, so the intent is read from
        // the application's shadow.
        assertEquals(NavigationActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
