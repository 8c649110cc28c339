/*
 * Walks the onboarding's optimise path twice. With no companion app installed, the second optimise
 * tap shows a dialog whose neutral button opens the companion's store page. After that package is
 * registered with a launcher activity in the shadow package manager, the same tap starts its main
 * activity directly. Skip is checked last: it first leaves navigation on the optimise screen
 * behind a dialog, and only that dialog's neutral button moves to the try-out. Navigation state is
 * read from the host's NavController between taps.
 */
package com.garlemex.deezer360.sony_onboarding;

import android.app.Application;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import androidx.appcompat.app.AlertDialog;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.garlemex.deezer360.AppHost;
import com.garlemex.deezer360.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

/**
 * Optimise hands over to the headphones companion app: its store page, after the leaving-app dialog, when it
 * is not installed; the app itself when it is. Skip asks first, then goes to the try-out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {AppHost.Services.class, AppHost.Providers.class, AppHost.Storage.class})
public class HeadphonesAppJobTest {

    // Package name of the companion app, used both in the store-page URL and for the fake
    // installed package.
    private static final String COMPANION = "com.draratro.songpal.mdr";

    @Test
    public void optimiseOpensTheCompanionAppOrItsStorePageAndSkipIsConfirmed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppHost.start();
        AppHost.storeSession();
        SonyOnBoardingActivity screen = Robolectric.buildActivity(SonyOnBoardingActivity.class,
                SonyOnBoardingActivity.Companion.createIntent(app)).setup().get();
        idleMainLooper();
        NavController nav = Navigation.findNavController(screen, R.id.navHostFragment);
        // The first optimise tap, on the start screen, navigates to the optimise screen, which has
        // its own optimizeButton.
        screen.findViewById(R.id.optimizeButton).performClick();
        idleMainLooper();
        assertEquals(R.id.optimizeSonyConfigurationFragment, nav.getCurrentDestination().getId());

        // The package is not installed yet, so this tap shows the leaving-app dialog, and its
        // neutral button is the one that proceeds.
        screen.findViewById(R.id.optimizeButton).performClick();
        idleMainLooper();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        idleMainLooper();
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store page is an ACTION_VIEW on a URL ending in the companion's package id.
        assertEquals("http://play.google.com/store/apps/details?id=" + COMPANION, store.getDataString());

        ShadowPackageManager packages = shadowOf(app.getPackageManager());
        PackageInfo companion = new PackageInfo();
        companion.packageName = COMPANION;
        companion.applicationInfo = new ApplicationInfo();
        companion.applicationInfo.packageName = COMPANION;
        // Registers the package, then a main activity with a MAIN/LAUNCHER filter, the pair a
        // package's launch intent resolves to.
        packages.installPackage(companion);
        ComponentName main = new ComponentName(COMPANION, COMPANION + ".MainActivity");
        packages.addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(main, launcher);
        // With the package present, no dialog is involved: the tap alone starts the companion's
        // main activity.
        screen.findViewById(R.id.optimizeButton).performClick();
        idleMainLooper();
        assertEquals(main, shadowOf(app).getNextStartedActivity().getComponent());

        screen.findViewById(R.id.skipButton).performClick();
        idleMainLooper();
        // Skip does not navigate at once; the destination stays on the optimise screen while its
        // confirmation dialog shows.
        assertEquals(R.id.optimizeSonyConfigurationFragment, nav.getCurrentDestination().getId());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        idleMainLooper();
        // The neutral button of the skip dialog confirms, and navigation moves to the try-out.
        assertEquals(R.id.haveATryFragment, nav.getCurrentDestination().getId());
    }
}
