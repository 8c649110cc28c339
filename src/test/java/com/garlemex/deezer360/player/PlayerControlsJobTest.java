/*
 * Plays an album from navigation and works through the player sheet's controls, with extra shadows
 * for sessions and transport. AppHost.openNavigation supplies the screen, and each click is
 * checked against the PlayerFragment's PlayerController2 and its PlaybackStore. The sheet is
 * collapsed and expanded, repeat and shuffle are toggled, and next and previous move between
 * tracks 5003 and 5002. The heart then becomes selected, and the queue and audio-settings buttons
 * start their activities. AppHost.settle or AppHost.await runs between steps whose effect comes
 * later.
 */
package com.garlemex.deezer360.player;

import android.view.View;

import app.playback.provider.PlaybackStore;
import app.player.controller.PlayerController2;
import com.garlemex.deezer360.AppHost;
import com.garlemex.deezer360.R;
import com.garlemex.deezer360.navigation.NavigationActivity;
import com.garlemex.deezer360.settings.AudioSettingsActivity;
import com.garlemex.sony.player.queue.QueueListActivity;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

/** An album played from navigation shows the player sheet, whose buttons reach the player client, its queue, the service and (the heart) the gateway. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {AppHost.Services.class, AppHost.Providers.class, AppHost.Storage.class, AppHost.Sessions.class, AppHost.Transport.class})
public class PlayerControlsJobTest {

    @Test
    public void theSheetsButtonsReachThePlayer() throws Exception {
        NavigationActivity navigation = AppHost.openNavigation();
        PlayerFragment player = (PlayerFragment) navigation.getSupportFragmentManager().findFragmentById(R.id.playerFragment);
        PlayerController2 controller = player.getPlayerController();
        // The cast relies on the controller's queue helper being the PlaybackStore, which is read
        // below for the repeat mode and the shuffle flag.
        PlaybackStore store = (PlaybackStore) controller.audioQueueProviderHelper;
        // After this call, the asserts expect the controller's current track to be the first id
        // given, with a 0. prefix on the controller's id.
        AppHost.playAlbum(navigation, "5003", "5002");
        // the service took the album's first track (its stream cannot be fetched here: the player ends in error)
        assertEquals("0.5003", controller.currentTrack.getId());
        View view = player.requireView();
        assertFalse(navigation.isPlayerHidden());
        // Playing the album leaves the sheet expanded; close collapses it and a tap on the mini
        // container expands it again.
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, navigation.getBottomSheetBehavior().getState());
        view.findViewById(R.id.closeButton).performClick();
        // settle lets the controller handle the action before the sheet state is read.
        AppHost.settle(controller);
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, navigation.getBottomSheetBehavior().getState());
        view.findViewById(R.id.miniContainer).performClick();
        AppHost.settle(controller);
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, navigation.getBottomSheetBehavior().getState());

        // After two clicks on loop, the test expects repeat state 0.
        view.findViewById(R.id.controlsLoopButton).performClick();
        view.findViewById(R.id.controlsLoopButton).performClick();
        assertEquals(0, store.getRepeatMode().state);

        view.findViewById(R.id.controlsShuffleButton).performClick();
        AppHost.settle(controller);
        assertTrue(store.isShuffled());

        // Next and previous are awaited by track id because the track change has not happened yet
        // when the click returns.
        view.findViewById(R.id.controlsNextButton).performClick();
        AppHost.await(() -> "0.5002".equals(controller.currentTrack.getId()));
        view.findViewById(R.id.controlsPreviousButton).performClick();
        AppHost.await(() -> "0.5003".equals(controller.currentTrack.getId()));

        // the heart loves the track (the gateway adds it to the user's loved tracks) and shows it loved
        view.findViewById(R.id.favoriteButton).performClick();
        // The button is looked up again on each poll, and its selected state is the sign that the
        // track is now loved.
        AppHost.await(() -> view.findViewById(R.id.favoriteButton).isSelected());

        // Each launch is read right after its own click, so the recorded intents come back in
        // order: the queue list first, then audio settings.
        view.findViewById(R.id.queueListView).performClick();
        assertEquals(QueueListActivity.class.getName(), shadowOf(navigation).getNextStartedActivity().getComponent().getClassName());
        view.findViewById(R.id.audioSettingsView).performClick();
        assertEquals(AudioSettingsActivity.class.getName(), shadowOf(navigation).getNextStartedActivity().getComponent().getClassName());
    }
}
