/*
 * Checks CatalogData.fromPageData on a gateway DynamicPage, once built with constructors and once
 * read from JSON by Jackson. The sections must come out in page order, each with its id, title,
 * more-items flag and target. Each item becomes an AlbumItem or a PlaylistItem according to its
 * type string, and an item with no type yields nothing.
 */
package app.catalog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

import com.fasterxml.jackson.databind.ObjectMapper;

import app.dynamicpage.model.DynamicPage;
import app.dynamicpage.model.DynamicPageSection;
import app.dynamicpage.model.PageItem;
import app.media.item.AlbumItem;
import app.media.item.PlaylistItem;

/** A gateway page becomes the catalogue's sections, in page order, with albums and playlists told apart. */
public class CatalogDataTest {

    @Test
    public void sectionsKeepThePageOrderAndOnlyAlbumTypedItemsBecomeAlbums() {
        // The album item carries a subtitle that becomes its artist name; the playlist item has
        // none.
        DynamicPageSection first = new DynamicPageSection("s1", "New", null, "channels/new", true, Arrays.asList(
                new PageItem("10", "album", "An album", "An artist", 0, "cover", null, null),
                new PageItem("20", "playlist", "A playlist", null, 1, "cover", null, "thumb")));
        // This section has no items and is still kept, so a section is not dropped for being
        // empty.
        DynamicPageSection second = new DynamicPageSection("s2", "Top", "sub", null, false,
                Collections.<PageItem>emptyList());

        CatalogData data = CatalogData.fromPageData(new DynamicPage("1", "home", null, Arrays.asList(first, second)));

        assertEquals(2, data.getSections().size());
        CatalogSection section = data.getSections().get(0);
        assertEquals("s1", section.getGroupId());
        assertEquals("New", section.getTitle());
        assertTrue(section.getHasMoreItems());
        assertEquals("channels/new", section.getTarget());
        assertTrue(section.getItems().get(0) instanceof AlbumItem);
        assertEquals("10", section.getItems().get(0).getId());
        assertEquals("An artist", ((AlbumItem) section.getItems().get(0)).getArtistName());
        assertTrue(section.getItems().get(1) instanceof PlaylistItem);
        assertEquals("s2", data.getSections().get(1).getGroupId());
    }

    @Test
    public void pageItemsWithoutTypeOrSubtitleAreReadAndTheUntypedOneIsSkipped() throws Exception {
        // The first item has only an id, with no type and no data. The others leave out fields
        // such as the subtitle, so reading must tolerate missing keys.
        DynamicPage page = new ObjectMapper().readValue("{\"version\":\"1\",\"title\":\"home\",\"sections\":["
                + "{\"section_id\":\"s1\",\"title\":\"New\",\"items\":[{\"id\":\"5\"},"
                + "{\"type\":\"album\",\"id\":\"10\",\"data\":{\"ALB_TITLE\":\"An album\",\"ART_NAME\":\"An artist\"}},"
                + "{\"type\":\"playlist\",\"id\":\"20\",\"data\":{\"TITLE\":\"A playlist\",\"NB_SONG\":3}}]}]}", DynamicPage.class);

        CatalogSection section = CatalogData.fromPageData(page).getSections().get(0);

        // Three items are read, but the untyped one yields no catalogue item, which leaves two in
        // their original order.
        assertEquals(2, section.getItems().size());
        assertEquals("10", section.getItems().get(0).getId());
        assertEquals("20", section.getItems().get(1).getId());
    }
}
