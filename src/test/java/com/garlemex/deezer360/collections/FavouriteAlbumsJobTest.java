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

/** Job 33: the collection's albums open the list of the user's favourite albums, under their initials (sorted by title). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {AppHost.Services.class, AppHost.Providers.class, AppHost.Storage.class})
public class FavouriteAlbumsJobTest {

    @Test
    public void albumsListTheUsersFavouriteAlbums() throws Exception {
        NavigationActivity screen = AppHost.openCollection();
        View shown = screen.findViewById(R.id.fragmentContainer);
        String albums = screen.getString(R.string.dz_legacy_title_albums);
        AppHost.await(() -> AppHost.shownText(shown, albums) != null);

        AppHost.tap(shown, albums);
        // user 8001 likes the album "Harbour Lights" (stubs/data/users.json)
        AppHost.await(() -> AppHost.texts(screen.findViewById(R.id.fragmentContainer)).contains("Harbour Lights"));
        assertTrue(AppHost.texts(screen.findViewById(R.id.fragmentContainer)).toString(),
                AppHost.texts(screen.findViewById(R.id.fragmentContainer)).contains("Harbour Lights"));
    }
}
