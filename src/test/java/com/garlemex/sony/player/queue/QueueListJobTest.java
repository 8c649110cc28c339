/*
 * Plays a three-track album through the navigation activity's player, then opens the queue screen
 * from the intent the queue button starts. The list, a tap and a drag are checked against the
 * player controller. The tap must move the stored position and the current track to the tapped
 * row. The drag is fed straight to the ItemTouchHelper callback and must reorder the controller's
 * active tracks. AppHost.settle runs before each read of the controller.
 */
package com.garlemex.sony.player.queue;

import android.content.Intent;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.jukebox.track.TrackData;
import app.playback.provider.PlaybackStore;
import app.player.controller.PlayerController2;
import com.garlemex.deezer360.AppHost;
import com.garlemex.deezer360.R;
import com.garlemex.deezer360.navigation.NavigationActivity;
import com.garlemex.deezer360.player.PlayerFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

/** The player's queue button opens the queue; it lists the tracks, a tap plays from that track, a drag reorders the stored queue. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {AppHost.Services.class, AppHost.Providers.class, AppHost.Storage.class})
public class QueueListJobTest {

    @Test
    public void theQueueListsReordersAndPlaysFromATrack() throws Exception {
        AppHost.start();
        AppHost.storeSession();
        NavigationActivity navigation = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        PlayerFragment player = (PlayerFragment) navigation.getSupportFragmentManager().findFragmentById(R.id.playerFragment);
        PlayerController2 controller = player.getPlayerController();
        // Track ids come back from the controller prefixed, for example 0.3003 for 3003.
        AppHost.playAlbum(navigation, "3001", "3002", "3003");
        player.requireView().findViewById(R.id.queueListView).performClick();
        Intent queue = shadowOf(navigation).getNextStartedActivity();

        // The queue screen is built by hand from the captured intent, since Robolectric records
        // started activities but does not launch them.
        QueueListActivity screen = Robolectric.buildActivity(QueueListActivity.class, queue).setup().get();
        idleMainLooper();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        assertEquals(3, list.getAdapter().getItemCount());

        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        AppHost.settle(controller);
        // Position 2 is zero-based, the third row, so the current track is 0.3003.
        assertEquals(2, ((PlaybackStore) controller.audioQueueProviderHelper).getPosition());
        assertEquals("0.3003", controller.currentTrack.getId());

        // a drag of the first row onto the last, as the item touch helper reports it
        ItemTouchHelper.Callback drag = callback((ItemTouchHelper) list.getItemDecorationAt(0));
        // Passing the view holders straight to onMove skips touch simulation; the callback alone
        // must update the stored queue.
        drag.onMove(list, list.findViewHolderForAdapterPosition(0), list.findViewHolderForAdapterPosition(2));
        AppHost.settle(controller);
        // Moving row 0 onto row 2 shifts the others up: 3001, 3002, 3003 becomes 3002, 3003, 3001.
        assertEquals(Arrays.asList("0.3002", "0.3003", "0.3001"), ids(controller.getActiveTracks()));
    }

    // Maps tracks to their ids in the same order, so whole queues compare as lists.
    static List<String> ids(List<? extends TrackData> tracks) {
        List<String> ids = new ArrayList<>();
        for (TrackData track : tracks) {
            ids.add(track.getId());
        }
        return ids;
    }

    // Reads ItemTouchHelper's private mCallback field by reflection; if the library renames that
    // field, getDeclaredField throws NoSuchFieldException.
    static ItemTouchHelper.Callback callback(ItemTouchHelper helper) throws ReflectiveOperationException {
        Field field = ItemTouchHelper.class.getDeclaredField("mCallback");
        field.setAccessible(true);
        return (ItemTouchHelper.Callback) field.get(helper);
    }
}
