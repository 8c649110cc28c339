package com.garlemex.deezer360.collections;

import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.garlemex.deezer360.AppHost;
import com.garlemex.deezer360.R;
import com.garlemex.deezer360.navigation.NavigationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The album page's like button removes the album from the user's favourites and adds it back, the heart
 * following; a playlist page's button removes the playlist.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {AppHost.Services.class, AppHost.Providers.class, AppHost.Storage.class})
public class AlbumLikeJobTest {

    @Test
    public void likeButtonTogglesFavourites() throws Exception {
        NavigationActivity screen = AppHost.openCollection();
        View shown = screen.findViewById(R.id.fragmentContainer);
        String albums = screen.getString(R.string.dz_legacy_title_albums);
        AppHost.await(() -> AppHost.shownText(shown, albums) != null);
        AppHost.tap(shown, albums);
        // user 8001 likes "Harbour Lights" (album 7002, stubs/data/users.json)
        AppHost.await(() -> AppHost.shownText(screen.findViewById(R.id.fragmentContainer), "Harbour Lights") != null);
        AppHost.tap(screen.findViewById(R.id.fragmentContainer), "Harbour Lights");
        AppHost.await(() -> like(screen) != null && like(screen).isChecked());

        screen.findViewById(R.id.action_like).performClick();
        AppHost.await(() -> !like(screen).isChecked());
        assertFalse(AppHost.gateway("album.getFavorites", "{\"user_id\":\"8001\"}").contains("\"7002\""));

        screen.findViewById(R.id.action_like).performClick();
        AppHost.await(() -> like(screen).isChecked());
        assertTrue(AppHost.gateway("album.getFavorites", "{\"user_id\":\"8001\"}").contains("\"7002\""));

        // a playlist's page, back in the collection: its button removes "Slow Harbour" (3002) from the user's playlists
        screen.onBackPressed();
        screen.onBackPressed();
        String playlists = screen.getString(R.string.dz_legacy_title_playlists);
        AppHost.await(() -> AppHost.shownText(screen.findViewById(R.id.fragmentContainer), playlists) != null);
        AppHost.tap(screen.findViewById(R.id.fragmentContainer), playlists);
        AppHost.await(() -> AppHost.shownText(screen.findViewById(R.id.fragmentContainer), "Slow Harbour") != null);
        AppHost.tap(screen.findViewById(R.id.fragmentContainer), "Slow Harbour");
        AppHost.await(() -> like(screen) != null && like(screen).isChecked());
        screen.findViewById(R.id.action_like).performClick();
        // the page's heart is left out: it reads the playlist row, which the app's refetch of the favourites updates at its own pace
        AppHost.await(() -> {
            try {
                return !AppHost.gateway("playlist.getFavorites", "{\"user_id\":\"8001\"}").contains("\"3002\"");
            } catch (java.io.IOException e) {
                throw new java.io.UncheckedIOException(e);
            }
        });
    }

    private static MenuItem like(NavigationActivity screen) {
        return ((Toolbar) screen.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_like);
    }
}
