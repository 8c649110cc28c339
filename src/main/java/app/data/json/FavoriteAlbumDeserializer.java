/*
 * Reads a user's favourite album by handling only the time it was added and delegating every other
 * key to the album deserializer's readField. AlbumForUser is passed to that method as an Album, so
 * it is filled with all album fields, including the nested ones.
 */
package app.data.json;

import app.data.model.AlbumForUser;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;

import java.io.IOException;

/**
 * A deserializer for deserializing
 * {@link AlbumForUser} objects
 */
public class FavoriteAlbumDeserializer extends ObjectDeserializer<AlbumForUser> {
    public AlbumDeserializer albumDeserializer;
    public JsonDeserializer<Long> dateDeserializer;

    /**
     * Constructs a FavoriteAlbumDeserializer
     * @param albumDeserializer the album deserializer
     * @param dateDeserializer the date deserializer
     */
    public FavoriteAlbumDeserializer(AlbumDeserializer albumDeserializer, JsonDeserializer<Long> dateDeserializer) {
        this.albumDeserializer = albumDeserializer;
        this.dateDeserializer = dateDeserializer;
    }

    @Override
    public AlbumForUser createInstance() {
        return new AlbumForUser();
    }

    @Override
    public boolean readField(AlbumForUser instance, JsonParser parser, DeserializationContext ctxt) throws IOException {
        String fieldName = parser.getCurrentName();
        switch (fieldName) {
            // Both keys fill addedTime; if both are present, the later one in the object is kept.
            case "DATE_ADD":
            case "DATE_FAVORITE":
                instance.addedTime = dateDeserializer.deserialize(parser, ctxt);
                break;
            default:
                // Nested objects are then read by the album deserializer's own readField, so a
                // date key inside them is not seen here.
                return albumDeserializer.readField(instance, parser, ctxt);
        }
        return true;
    }

}
