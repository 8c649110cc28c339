/*
 * Opens the collection's loved tracks and finds the row showing "Wide Angle". It checks that the
 * row's ImageButton is selected, then clicks it. It then polls the gateway's loved-tracks playlist
 * until the track's id is gone, so the server's state, not the heart, decides the result.
 */
package com.garlemex.deezer360.collections;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.garlemex.deezer360.AppHost;
import com.garlemex.deezer360.R;
import com.garlemex.deezer360.navigation.NavigationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;


import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The heart of a loved track in the loved tracks list shows it loved, and takes it out of the user's loved-tracks playlist. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {AppHost.Services.class, AppHost.Providers.class, AppHost.Storage.class})
public class TrackLikeJobTest {

    @Test
    public void theHeartOfALovedTrackUnlovesIt() throws Exception {
        NavigationActivity screen = AppHost.openCollection();
        View shown = screen.findViewById(R.id.fragmentContainer);
        String loved = screen.getString(R.string.dz_legacy_title_lovetracks);
        AppHost.await(() -> AppHost.shownText(shown, loved) != null);
        AppHost.tap(shown, loved);
        AppHost.await(() -> AppHost.shownText(screen.findViewById(R.id.fragmentContainer), "Wide Angle") != null);

        // the row's button (the only one in a track row), shown loved
        ViewGroup row = (ViewGroup) AppHost.shownText(screen.findViewById(R.id.fragmentContainer), "Wide Angle").getParent();
        for (int i = 0; i < row.getChildCount(); i++) {
            if (row.getChildAt(i) instanceof ImageButton) {
                // The selected state is how the button shows the track as loved.
                assertTrue(row.getChildAt(i).isSelected());
                row.getChildAt(i).performClick();
            }
        }
        // The gateway is polled because the removal reaches the server asynchronously after the
        // click.
        AppHost.await(() -> !lovedSongs().contains("\"5002\""));
        assertFalse(lovedSongs().contains("\"5002\""));
    }

    // This returns the raw playlist_getSongs response for playlist 3901, from offset 0 with up to
    // 1000 songs. The test searches that response as text for a quoted id, so the check does not
    // depend on how the response is structured.
    private static String lovedSongs() {
        try {
            return AppHost.gateway("playlist_getSongs", "{\"PLAYLIST_ID\":\"3901\",\"START\":\"0\",\"NB\":\"1000\"}");
        } catch (java.io.IOException e) {
            // The IOException is rethrown unchecked so the helper can be called inside the await
            // lambda, and any failure still fails the test.
            throw new AssertionError(e);
        }
    }
}
