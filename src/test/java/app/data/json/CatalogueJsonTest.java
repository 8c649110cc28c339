/*
 * Reads playlist, album, user and track JSON through the app's deserializers, all registered on
 * one Jackson module, and checks the model fields they fill. Each deserializer gets a date reader
 * that returns plain numbers, so date assertions compare the raw numbers from the JSON. A single
 * artist deserializer instance is registered for artists and also wrapped by the role deserializer
 * for album artists.
 */
package app.data.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.data.model.Album;
import app.data.model.Artist;
import app.data.model.ArtistForAlbum;
import app.data.model.Playlist;
import app.data.model.Track;
import app.data.model.User;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.module.SimpleModule;

import org.junit.Test;

/** Gateway playlist, album and user objects read into the models' fields, with the rules that pack or choose values. */
public class CatalogueJsonTest {

    /** Dates as plain numbers, so the rules about which date key wins are what is checked. */
    private static final JsonDeserializer<Long> NUMBER_DATE = new JsonDeserializer<Long>() {
        @Override
        public Long deserialize(JsonParser p, DeserializationContext ctxt) {
            try {
                // Turns the current token into a long; this override declares no checked
                // exception, so an IOException is rethrown unchecked.
                return p.getValueAsLong();
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        }
    };

    /**
     * Each call builds a new mapper and module, so no state carries over between reads.
     */
    private static ObjectMapper mapper() {
        SimpleModule module = new SimpleModule();
        ArtistDeserializer artistDeserializer = new ArtistDeserializer(NUMBER_DATE);
        module.addDeserializer(Artist.class, artistDeserializer);
        // The role deserializer wraps the same artist deserializer instance registered on the line
        // above.
        module.addDeserializer(ArtistForAlbum.class, new ArtistRoleDeserializer(artistDeserializer));
        module.addDeserializer(Playlist.class, new PlaylistDeserializer(NUMBER_DATE));
        module.addDeserializer(Album.class, new AlbumDeserializer(NUMBER_DATE));
        module.addDeserializer(User.class, new UserDeserializer(NUMBER_DATE));
        module.addDeserializer(Track.class, new TrackDeserializer<>(NUMBER_DATE));
        return new ObjectMapper().registerModule(module);
    }

    private static Playlist playlist(String json) throws Exception {
        return mapper().readValue(json, Playlist.class);
    }

    @Test
    public void playlistStatusAndTypeSetTheirFlags() throws Exception {
        // STATUS 2 with TYPE 5 gives collaborative and public, with the top-chart flag set and
        // loved left false; the numeric playlist id comes back as text.
        Playlist p = playlist("{\"PLAYLIST_ID\":77,\"TITLE\":\"Mix\",\"NB_SONG\":12,\"STATUS\":2,\"TYPE\":5}");
        assertEquals("77", p.mId);
        assertEquals("Mix", p.mTitle);
        assertEquals(Integer.valueOf(12), p.mNbTracks);
        assertTrue(p.mCollaborative);
        assertTrue(p.mPublic);
        assertTrue(p.mIsTopChart);
        assertFalse(p.mLoved);

        // STATUS 3 with TYPE 4 keeps collaborative but makes the playlist not public, and sets
        // loved instead of top chart.
        p = playlist("{\"STATUS\":3,\"TYPE\":4}");
        assertTrue(p.mCollaborative);
        assertFalse(p.mPublic);
        assertTrue(p.mLoved);
        assertFalse(p.mIsTopChart);

        // An unlisted status such as 9 leaves public null rather than false.
        p = playlist("{\"STATUS\":9,\"TYPE\":0}");
        assertNull(p.mPublic);
        assertFalse(p.mLoved);
    }

    @Test
    public void playlistCreatorNameAndUpdateDateFollowTheirFallbacks() throws Exception {
        // When both are present, PARENT_USERNAME wins over BLOG_NAME and DATE_MOD wins over
        // DATE_ADD.
        Playlist p = playlist("{\"PARENT_USERNAME\":\"ann\",\"BLOG_NAME\":\"blog\",\"DATE_MOD\":20,\"DATE_ADD\":10}");
        assertEquals("ann", p.mCreatorName);
        assertEquals(Long.valueOf(20), p.mLastUpdateTime);

        // Without the preferred keys, BLOG_NAME and DATE_ADD fill the same two fields.
        p = playlist("{\"BLOG_NAME\":\"blog\",\"DATE_ADD\":10}");
        assertEquals("blog", p.mCreatorName);
        assertEquals(Long.valueOf(10), p.mLastUpdateTime);
    }

    @Test
    public void playlistKeepsOnlyTheFirstLinkedArtistWithAnId() throws Exception {
        // The first entry has an id, so it supplies both the id and the name; the second entry is
        // ignored even though it also has an id.
        Playlist p = playlist("{\"PLAYLIST_LINKED_ARTIST\":[{\"ART_ID\":\"5\",\"ART_NAME\":\"Five\"},{\"ART_ID\":\"6\"}]}");
        assertEquals("5", p.mLinkedArtistId);
        assertEquals("Five", p.mLinkedArtistName);

        // An entry with a name but no ART_ID is skipped, so the name stays null.
        p = playlist("{\"PLAYLIST_LINKED_ARTIST\":[{\"ART_NAME\":\"No id\"}]}");
        assertNull(p.mLinkedArtistName);
    }

    @Test
    public void albumIdAndArtistsFillTheAlbum() throws Exception {
        // The first artist gives the album's main id and name. The contributors field joins the
        // non-empty names with a comma and space, so the second artist, whose name is empty, drops
        // out and the result is "A, B".
        Album a = mapper().readValue("{\"ALB_ID\":\"301\",\"ALB_TITLE\":\"T\",\"PHYSICAL_RELEASE_DATE\":7,"
                + "\"ARTISTS\":[{\"ART_ID\":\"1\",\"ART_NAME\":\"A\"},{\"ART_ID\":\"2\",\"ART_NAME\":\"\"},{\"ART_ID\":\"3\",\"ART_NAME\":\"B\"}]}",
                Album.class);
        assertEquals("301", a.mId);
        assertEquals("T", a.mTitle);
        assertEquals(Long.valueOf(7), a.mReleaseDate);
        assertEquals("1", a.mArtistId);
        assertEquals("A", a.mArtistName);
        assertEquals("A, B", a.mContributors);
    }

    @Test
    public void userKeepsTheFirstDisplayName() throws Exception {
        // DISPLAY_NAME comes before BLOG_NAME here and is the value kept, and the numeric USER_ID
        // is read as the text 42.
        User u = mapper().readValue("{\"USER_ID\":42,\"DISPLAY_NAME\":\"Ann\",\"BLOG_NAME\":\"Other\",\"LASTNAME\":\"L\"}", User.class);
        assertEquals("42", u.mId);
        assertEquals("Ann", u.mName);
        assertEquals("L", u.mLastname);
    }

    @Test
    public void trackRightsSentAsAnEmptyArrayLeaveTheFieldsAfterThemRead() throws Exception {
        // RIGHTS comes as an empty array between the id and the remaining keys; the title and
        // duration that follow are still read, so the parser stays in step past it.
        Track t = mapper().readValue("{\"SNG_ID\":\"7\",\"RIGHTS\":[],\"SNG_TITLE\":\"Song\",\"DURATION\":200}", Track.class);
        assertEquals("Song", t.title);
        assertEquals(Long.valueOf(200), t.duration);
    }
}
