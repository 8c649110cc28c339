/*
 * Drives AudioQueueProvider directly rather than through a resolver. setUp creates the provider
 * for a fixed authority and inserts one audio context, whose row id every track row references.
 * Helpers build track rows, bulk-insert them, read the queue's MEDIA_ID values ordered by
 * T.POSITION, and read the POSITION info row. Tests call insert, bulkInsert, delete and call with
 * the provider's method names, then check the queue order and where the current position ends up.
 */
package com.garlemex.core.jukebox.provider;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.ContentValues;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The queue kept by the provider: tracks added, moved and removed through its URIs, with the current position following them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AudioQueueProviderTest {

    /**
     * Every URI below is built on this authority, and setUp also gives it to the provider through
     * ProviderInfo.
     */
    static final String AUTHORITY = "com.garlemex.deezer360.audioqueue.provider";
    static final Uri TRACKS = Uri.parse("content://" + AUTHORITY + "/tracks");
    static final Uri UNIQUE_TRACKS = Uri.parse("content://" + AUTHORITY + "/unique_tracks");
    /**
     * Reads the info row keyed POSITION, whose INFO holds the current index as text.
     */
    static final Uri POSITION = Uri.parse("content://" + AUTHORITY + "/infos/POSITION");

    AudioQueueProvider provider;
    /**
     * Row id of the context inserted in setUp, parsed from the last path segment of the returned
     * URI.
     */
    long contextId;

    @Before
    public void setUp() {
        ProviderInfo info = new ProviderInfo();
        info.authority = AUTHORITY;
        provider = Robolectric.buildContentProvider(AudioQueueProvider.class).create(info).get();
        ContentValues context = new ContentValues();
        context.put("CONTEXT_ID", "album 1");
        context.put("CONTEXT_NAME", "album_page");
        context.put("CONTEXT_NAME_ORIGIN", "album_page");
        context.put("LISTEN_TYPE", 0);
        contextId = Long.parseLong(provider.insert(Uri.parse("content://" + AUTHORITY + "/contexts"), context).getLastPathSegment());
    }

    /**
     * MEDIA_ID and ORIGIN_ID get the same id, and AUDIO_CONTEXT_ID ties the row to the context
     * from setUp.
     */
    ContentValues track(String id) {
        ContentValues values = new ContentValues();
        values.put("AUDIO_CONTEXT_ID", contextId);
        values.put("MEDIA_ID", id);
        values.put("ORIGIN_ID", id);
        values.put("TITLE", "title " + id);
        return values;
    }

    String[] queue() {
        List<String> ids = new ArrayList<>();
        // Sorted by T.POSITION, so the array is the queue in play order; a null cursor gives an
        // empty array.
        try (Cursor c = provider.query(TRACKS, new String[] {"T.MEDIA_ID"}, null, null, "T.POSITION")) {
            while (c != null && c.moveToNext()) {
                ids.add(c.getString(0));
            }
        }
        return ids.toArray(new String[0]);
    }

    void add(String... ids) {
        ContentValues[] rows = new ContentValues[ids.length];
        for (int i = 0; i < ids.length; i++) {
            rows[i] = track(ids[i]);
        }
        provider.bulkInsert(TRACKS, rows);
    }

    int position() {
        try (Cursor c = provider.query(POSITION, new String[] {"INFO"}, null, null, null)) {
            // Returns -1 when the cursor is null or has no POSITION row; INFO is stored as a
            // string and parsed here.
            return c != null && c.moveToFirst() ? Integer.parseInt(c.getString(0)) : -1;
        }
    }

    @Test
    public void tracksAreAppendedInOrderAndUniqueInsertSkipsQueuedOnes() {
        add("a", "b");
        add("c");
        // "b" is already queued and is skipped, so only "d" is appended after "c".
        provider.bulkInsert(UNIQUE_TRACKS, new ContentValues[] {track("b"), track("d")});
        assertArrayEquals(new String[] {"a", "b", "c", "d"}, queue());
    }

    @Test
    public void reorderMovesTheTrackAndTheCurrentPositionFollows() {
        add("a", "b", "c", "d");
        ContentValues pos = new ContentValues();
        pos.put("KEY", "POSITION");
        pos.put("INFO", "2");
        // Sets the current position to index 2, which is track "c".
        provider.insert(Uri.parse("content://" + AUTHORITY + "/infos"), pos);
        Bundle extras = new Bundle();
        extras.putInt("reorder_original", 0);
        extras.putInt("reorder_destination", 3);
        // Moving index 0 to 3 shifts b, c and d up by one. The current track "c" goes from index 2
        // to 1, so the position follows the track rather than its old index.
        provider.call("reorder", null, extras);
        assertArrayEquals(new String[] {"b", "c", "d", "a"}, queue());
        assertEquals(1, position());
    }

    @Test
    public void removingATrackClosesTheGap() {
        add("a", "b", "c");
        // Deleting through tracks_insert with insertAtPosition=1 removes "b" at index 1, and "c"
        // moves up into its place.
        provider.delete(Uri.parse("content://" + AUTHORITY + "/tracks_insert?insertAtPosition=1"), null, null);
        assertArrayEquals(new String[] {"a", "c"}, queue());
    }

    @Test
    public void shuffleLeadsWithTheCurrentTrackAndUnshuffleRestoresTheOrderAndItsPlace() {
        add("a", "b", "c", "d", "e");
        ContentValues pos = new ContentValues();
        pos.put("KEY", "POSITION");
        pos.put("INFO", "2");
        provider.insert(Uri.parse("content://" + AUTHORITY + "/infos"), pos);

        // Shuffle puts the current track "c" first and resets the position to 0. The order of the
        // rest is random, so only the sorted contents are compared.
        provider.call("shuffle", null, null);
        String[] shuffled = queue();
        assertEquals("c", shuffled[0]);
        assertEquals(0, position());
        Arrays.sort(shuffled);
        assertArrayEquals(new String[] {"a", "b", "c", "d", "e"}, shuffled);

        // Unshuffle restores the original order and moves the position back to 2, on "c" again.
        provider.call("unshuffle", null, null);
        assertArrayEquals(new String[] {"a", "b", "c", "d", "e"}, queue());
        assertEquals(2, position());
    }
}
