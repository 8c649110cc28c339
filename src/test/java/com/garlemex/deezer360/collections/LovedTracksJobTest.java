package com.garlemex.deezer360.collections;

import android.view.View;

import com.garlemex.deezer360.AppHost;
import com.garlemex.deezer360.R;
import com.garlemex.deezer360.navigation.NavigationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;


import static org.junit.Assert.assertTrue;

/** Job 35: the collection's loved tracks open the list of the user's loved-tracks playlist. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {AppHost.Services.class, AppHost.Providers.class, AppHost.Storage.class})
public class LovedTracksJobTest {

    @Test
    public void lovedTracksListTheUsersLovedPlaylist() throws Exception {
        NavigationActivity screen = AppHost.openCollection();
        View shown = screen.findViewById(R.id.fragmentContainer);
        String loved = screen.getString(R.string.dz_legacy_title_lovetracks);
        AppHost.await(() -> AppHost.shownText(shown, loved) != null);

        AppHost.tap(shown, loved);
        // user 8001 loves "Wide Angle" (stubs/data/users.json)
        AppHost.await(() -> AppHost.texts(screen.findViewById(R.id.fragmentContainer)).contains("Wide Angle"));
        assertTrue(AppHost.texts(screen.findViewById(R.id.fragmentContainer)).toString(),
                AppHost.texts(screen.findViewById(R.id.fragmentContainer)).contains("Wide Angle"));
    }
}
