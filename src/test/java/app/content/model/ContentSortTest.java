/*
 * Checks three list orderings on playlist items built by one helper: grouping by the first letter
 * of the title, and two newest-first sorts that each use a different date. Every assertion reads
 * the ids back in order, so the tests compare id sequences rather than item objects.
 */
package app.content.model;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import app.media.item.PlaylistItem2;

/** The orders of the favourite lists: A-Z sections by title letter and the two newest-first orders. */
public class ContentSortTest {

    /**
     * Turns two plain millisecond numbers into the update date and the added date, so each test
     * sets the sort keys directly; all other constructor arguments stay fixed.
     */
    private static ContentItem playlist(String id, String name, long updated, long added) {
        return new PlaylistItem2(id, null, 0, name, 1, "creator", new Date(updated), new Date(added), true);
    }

    private static List<String> ids(List<ContentItem> items) {
        List<String> ids = new ArrayList<>();
        for (ContentItem item : items) {
            ids.add(item.getId());
        }
        return ids;
    }

    @Test
    public void titlesAreGroupedUnderTheirFirstLetterInAlphabeticalOrderAndEmptyTitlesLeftOut() {
        // The input lists B before A, yet the expected sections come out A then B, so sections are
        // ordered by letter. Bach and Beat both fall under B, with Bach first, and the empty title
        // produces no section.
        List<ContentItem> items = Arrays.asList(playlist("1", "Bach", 0, 0), playlist("2", "Adele", 0, 0),
                playlist("3", "", 0, 0), playlist("4", "Beat", 0, 0));

        Map<Character, List<ContentItem>> sections = ContentSortKtKt.groupByTitleLetter(items);

        assertEquals(Arrays.asList('A', 'B'), new ArrayList<>(sections.keySet()));
        assertEquals(Arrays.asList("2"), ids(sections.get('A')));
        assertEquals(Arrays.asList("1", "4"), ids(sections.get('B')));
    }

    @Test
    public void recentlyAddedAndRecentlyUpdatedPutTheNewestFirstEachByItsOwnDate() {
        // The added dates (100, 300, 200) run opposite to the update dates (300, 100, 200).
        // Sorting by added date gives new, mid, old, and sorting by update date gives old, mid,
        // new.
        List<ContentItem> items = Arrays.asList(playlist("old", "a", 300, 100), playlist("new", "b", 100, 300),
                playlist("mid", "c", 200, 200));

        assertEquals(Arrays.asList("new", "mid", "old"), ids(ContentSortKtKt.sortByRecentlyAddedDate(items)));
        assertEquals(Arrays.asList("old", "mid", "new"), ids(ContentSortKtKt.sortByRecentlyUpdatedDate(items)));
    }
}
