/*
 * Runs the collection transformer, built with null and a callback that ignores every action, over
 * null and over collection data with and without favourites or playlists. Each brick is cast to a
 * single-item group and its item's title is read; for these bricks that title is the brick id
 * string. Each screen can then be compared as an ordered list of ids.
 */
package app.usercollection;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.adapter.SingleItemGroup;
import app.lego.adapter.LegoData;
import app.media.item.AlbumItem;
import app.media.item.FavoritePlaylistItem;
import app.media.item.PlaylistItem;

/** The collection screen: recently played first, then the collection entries or the empty state. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UserCollectionTransformerTest {

    private static final UserCollectionTransformer TRANSFORMER = new UserCollectionTransformer(null,
            new UserCollectionTransformer.UserCollectionCallback() {
                @Override
                public void onAction(String actionId, Object data) {
                }

                @Override
                public void navigateToItem(String id, app.content.model.ContentItem data) {
                }
            });

    private static List<String> brickIds(LegoData data) {
        List<String> ids = new ArrayList<>();
        for (Object model : data.bricks) {
            // A brick that is not a single-item group would fail this cast, so the helper also
            // requires every brick to be one.
            ids.add(((SingleItemGroup<?>) model).item.getTitle());
        }
        return ids;
    }

    private static UserCollectionData collection(boolean favouritesEmpty, List<PlaylistItem> playlists) {
        // Only the favourites-empty flag and the playlists vary; the first list and the albums are
        // always empty.
        return new UserCollectionData(new FavoritePlaylistItem("1", "user", "Loved", ""), favouritesEmpty,
                Collections.emptyList(), playlists, Collections.<AlbumItem>emptyList());
    }

    @Test
    public void anEmptyOrMissingCollectionShowsOnlyTheEmptyStateAfterRecentlyPlayed() {
        List<String> empty = Arrays.asList("BRICK_ID_RECENTLY_PLAYED_BRICK", "BRICK_ID_FAV_EMPTY");

        // A null collection gives the same two bricks as an empty one.
        assertEquals(empty, brickIds(TRANSFORMER.transform(null)));
        // Favourites empty and no playlists: the empty state comes right after recently played.
        assertEquals(empty, brickIds(TRANSFORMER.transform(collection(true, Collections.<PlaylistItem>emptyList()))));
    }

    @Test
    public void lovedTracksOrOnePlaylistShowTheCollectionEntries() {
        List<String> entries = Arrays.asList("BRICK_ID_RECENTLY_PLAYED_BRICK", "BRICK_ID_TITLE", "BRICK_ID_DIVIDER",
                "BRICK_ID_FAV_TRACKS", "BRICK_ID_DIVIDER", "BRICK_ID_FAV_PLAYLISTS", "BRICK_ID_DIVIDER",
                "BRICK_ID_FAV_ALBUMS", "BRICK_ID_DIVIDER");
        PlaylistItem playlist = new PlaylistItem("2", null, 0, "Mix", 3, "me", true, "");

        // Favourites that are not empty are enough for the full entries, even with no playlists or
        // albums.
        assertEquals(entries, brickIds(TRANSFORMER.transform(collection(false, Collections.<PlaylistItem>emptyList()))));
        // One playlist is enough as well, though favourites are empty; both cases give the same
        // list, with a divider after the title and after each entry.
        assertEquals(entries, brickIds(TRANSFORMER.transform(collection(true, Arrays.asList(playlist)))));
    }
}
