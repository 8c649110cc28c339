/*
 * Reads notification and genre JSON through the app's deserializers, and calls the day-date
 * deserializer directly on a malformed value. The checks cover numeric ids turned into text,
 * unknown keys skipped along with their nested content, object values kept as compact JSON text,
 * and an empty object giving no model.
 */
package app.data.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import app.data.model.AppNotification;
import app.data.model.Genre;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.module.SimpleModule;

import java.util.GregorianCalendar;

import org.junit.Test;

/** Models read from the gateway's JSON: field names, numeric ids, booleans, day dates, kept subtrees. */
public class JsonModelsTest {

    private static ObjectMapper mapper() {
        SimpleModule module = new SimpleModule();
        module.addDeserializer(AppNotification.class, new NotificationDeserializer(new LongDateDeserializer()));
        module.addDeserializer(Genre.class, new GenreDeserializer());
        return new ObjectMapper().registerModule(module);
    }

    @Test
    public void notificationFieldsAreReadAndUnknownOnesSkipped() throws Exception {
        // The unknown key extra holds a nested object and array, and the fields after it are still
        // read, so its whole subtree is skipped. The dismissed key is absent, which leaves it null
        // rather than false.
        AppNotification n = mapper().readValue("{\"id\":12,\"extra\":{\"a\":[1,2]},\"read\":true,\"pinned\":false,"
                + "\"date\":\"2020-01-02\",\"title\":{\"text\":\"Hi\"},\"url\":\"u\"}", AppNotification.class);
        assertEquals("12", n.id);
        assertTrue(n.read);
        assertFalse(n.pinned);
        assertNull(n.dismissed);
        // GregorianCalendar counts months from 0, so month 0 is January, and it uses the default
        // time zone, so the expected value is that day's midnight in that zone.
        assertEquals(Long.valueOf(new GregorianCalendar(2020, 0, 2).getTimeInMillis()), n.date);
        assertEquals("{\"text\":\"Hi\"}", n.title);
        assertEquals("u", n.url);
    }

    @Test
    public void emptyObjectGivesNoModel() throws Exception {
        // An object with no fields makes the deserializer return null instead of an empty model.
        assertNull(mapper().readValue("{}", AppNotification.class));
    }

    @Test
    public void genreKeepsNumericIdAsTextAndPayloadAsJson() throws Exception {
        Genre g = mapper().readValue("{\"GENRE_ID\":152,\"GENRE_NAME\":\"Rock\",\"__PAYLOAD__\":{\"k\":1},\"GENRE_STATUS\":2}", Genre.class);
        assertEquals("152", g.genreId);
        assertEquals("Rock", g.name);
        assertEquals("{\"k\":1}", g.payload);
        assertEquals(Integer.valueOf(2), g.status);
    }

    @Test
    public void malformedDayDateIsRejected() throws Exception {
        // nextToken moves the parser onto the string before deserialize reads it; the context is
        // passed as null and is not needed on this path.
        JsonParser p = new ObjectMapper().getFactory().createParser("\"02/01/2020\"");
        p.nextToken();
        try {
            new LongDateDeserializer().deserialize(p, null);
            fail();
        } catch (IllegalArgumentException expected) {
            // The rejection message has to include the offending text.
            assertTrue(expected.getMessage().contains("02/01/2020"));
        }
    }
}
