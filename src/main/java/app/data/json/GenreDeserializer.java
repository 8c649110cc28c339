/*
 * Fills a Genre from one JSON field at a time. readField takes the field name at the parser's
 * current position, maps it to a small index, and copies the value into the matching Genre member.
 * It returns false for any unknown name, and createInstance supplies the empty Genre being filled.
 */
package app.data.json;

import app.data.model.Genre;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;

import java.io.IOException;

public class GenreDeserializer extends ObjectDeserializer<Genre> {
    @Override
    public boolean readField(Genre value, JsonParser jp, DeserializationContext ctx) throws IOException {
        String fieldName = jp.getCurrentName();

        final int fieldResId;
        switch (fieldName) {
            case "GENRE_ID":
                fieldResId = 0;
                break;
            case "GENRE_NAME":
                fieldResId = 1;
                break;
            case "GENRE_PICTURE":
                fieldResId = 2;
                break;
            case "__PAYLOAD__":
                fieldResId = 3;
                break;
            case "GENRE_STATUS":
                fieldResId = 4;
                break;
            default:
                fieldResId = -1;
        }
        switch (fieldResId) {
            case 0:
                value.genreId = jp.getValueAsString();
                return true;
            case 1:
                value.name = jp.getText();
                return true;
            case 2:
                value.picture = jp.getText();
                return true;
            case 3:
                // The payload is read as a whole JSON tree and stored as its text, so nested
                // objects survive unchanged; GENRE_ID uses getValueAsString so a numeric id is
                // also kept as a string.
                value.payload = jp.readValueAsTree().toString();
                return true;
            case 4:
                value.status = jp.getIntValue();
                return true;
            default:
                return false;
        }
    }

    @Override
    public Genre createInstance() {
        return new Genre();
    }
}
