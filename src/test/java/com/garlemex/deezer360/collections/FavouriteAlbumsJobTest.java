package com.garlemex.deezer360.collections;

import android.view.View;

import com.garlemex.deezer360.AppHost;
import com.garlemex.deezer360.R;
import com.garlemex.deezer360.navigation.NavigationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import static org.junit.Assert.assertTrue;

/**
 * The collection's albums open the list of the user's favourite albums as the gateway has them now, under
 * their artists' initials (A-Z), and the "A-Z by album" tab orders them by title.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {AppHost.Services.class, AppHost.Providers.class, AppHost.Storage.class})
public class FavouriteAlbumsJobTest {

    @Test
    public void albumsListTheUsersFavouriteAlbums() throws Exception {
        NavigationActivity screen = AppHost.openCollection();
        View shown = screen.findViewById(R.id.fragmentContainer);
        String albums = screen.getString(R.string.dz_legacy_title_albums);
        AppHost.await(() -> AppHost.shownText(shown, albums) != null);
        // user 8001 likes "Harbour Lights" (Brass Harbour, stubs/data/users.json); "Open Air" (Amber Lines) is liked
        // after the collection loaded: only the list's own request can bring it
        AppHost.gateway("mobile_addFavoriteAlbumAndGetFavorites", "{\"ALB_ID\":\"7001\"}");

        AppHost.tap(shown, albums);
        List<String> byArtist = AppHost.await(() -> {
            List<String> texts = AppHost.texts(screen.findViewById(R.id.fragmentContainer));
            return texts.contains("Harbour Lights") && texts.contains("Open Air") ? texts : null;
        });
        assertTrue(byArtist.toString(), byArtist.indexOf("Open Air") < byArtist.indexOf("Harbour Lights"));

        AppHost.tap(screen.findViewById(R.id.fragmentContainer), screen.getString(R.string.dz_legacy_filter_common_byAZOnAlbum));
        List<String> byTitle = AppHost.await(() -> {
            List<String> texts = AppHost.texts(screen.findViewById(R.id.fragmentContainer));
            return texts.indexOf("Harbour Lights") >= 0 && texts.indexOf("Harbour Lights") < texts.indexOf("Open Air") ? texts : null;
        });
        assertTrue(byTitle.toString(), byTitle.contains("Open Air"));
    }
}
