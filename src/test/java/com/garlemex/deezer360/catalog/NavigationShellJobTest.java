/*
 * Opens the navigation screen and checks that it shows the catalogue with the player hidden. It
 * then switches to the collection and back by clicking the bottom bar's item views. Finally it
 * checks the back stack depth and that a back press finishes the activity.
 */
package com.garlemex.deezer360.catalog;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.garlemex.deezer360.AppHost;
import com.garlemex.deezer360.R;
import com.garlemex.deezer360.navigation.NavigationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Behind sign-in, the navigation screen opens on the catalogue; its bottom bar swaps catalogue and collection; back leaves. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {AppHost.Services.class, AppHost.Providers.class, AppHost.Storage.class})
public class NavigationShellJobTest {

    @Test
    public void bottomNavigationSwapsCatalogueAndCollectionAndBackLeaves() throws Exception {
        NavigationActivity screen = AppHost.openNavigation();
        AppHost.await(() -> shown(screen) instanceof app.catalog.CatalogFragment);
        assertTrue(screen.isPlayerHidden());

        screen.findViewById(R.id.navigation_collections).performClick();
        AppHost.await(() -> shown(screen) instanceof app.usercollection.UserCollectionFragment);
        screen.findViewById(R.id.navigation_catalog).performClick();
        AppHost.await(() -> shown(screen) instanceof app.catalog.CatalogFragment);
        // The round trip leaves exactly one back stack entry, and the next back press is expected
        // to finish the activity rather than step back through the swaps.
        assertEquals(1, screen.getSupportFragmentManager().getBackStackEntryCount());

        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }

    // This returns whatever fragment occupies the container, or null when it is empty, so the
    // waits treat an empty container as not yet arrived.
    private static Fragment shown(NavigationActivity screen) {
        return screen.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
    }
}
