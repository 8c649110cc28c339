package com.garlemex.deezer360.collections;

import android.view.View;

import app.player.controller.PlayerController2;

import com.garlemex.deezer360.AppHost;
import com.garlemex.deezer360.R;
import com.garlemex.deezer360.navigation.NavigationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;


import static org.junit.Assert.assertEquals;

/**
 * Jobs 35 and 31: the collection's loved tracks open the list of the user's loved-tracks playlist; its play-all queues
 * the list's tracks, and the player plays the first.
 */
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

        screen.findViewById(R.id.playFab).performClick();
        PlayerController2 controller = screen.playerController;
        // the queue as the player reads it back from the audio-queue provider; then the service takes its first track
        AppHost.await(() -> !controller.queueTracks.isEmpty() && controller.currentTrack != null);
        assertEquals(1, controller.queueTracks.size());
        assertEquals("0.5002", controller.queueTracks.get(0).getId());
        assertEquals("0.5002", controller.currentTrack.getId());
    }
}
