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

/** The bottom navigation's collection tab shows the signed-in user's collection from the gateway. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {AppHost.Services.class, AppHost.Providers.class, AppHost.Storage.class})
public class UserCollectionJobTest {

    @Test
    public void theCollectionTabShowsTheUsersFavourites() throws Exception {
        NavigationActivity screen = AppHost.openCollection();
        View shown = screen.findViewById(R.id.fragmentContainer);
        String albums = screen.getString(R.string.dz_legacy_title_albums);
        AppHost.await(() -> AppHost.texts(shown).contains(albums));

        // left and come back to, the collection is asked for again
        androidx.fragment.app.Fragment tab = screen.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        UserCollectionViewModel model = androidx.lifecycle.ViewModelProviders.of(tab).get(UserCollectionViewModel.class);
        Object listed = model.getLiveData().getValue();
        AppHost.leaveAndReturn(tab);
        AppHost.await(() -> model.getLiveData().getValue() != listed);
        AppHost.await(() -> AppHost.texts(shown).contains(albums));

        // loved tracks, favourite playlists and albums are there (an empty collection shows one "empty" brick instead)
        assertTrue(AppHost.texts(shown).toString(), AppHost.texts(shown).containsAll(java.util.List.of(
                screen.getString(R.string.dz_legacy_title_lovetracks), screen.getString(R.string.dz_legacy_title_playlists), albums)));
    }
}
