/*
 * Reads a user's favourite artist by handling the time it was added and passing all other keys to
 * the shared artist deserializer. ArtistForUser is handed to that deserializer's readField as an
 * Artist, so it is filled with every artist field as well.
 */
package app.data.json;

import app.data.model.ArtistForUser;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;

import java.io.IOException;

/**
 * A deserializer for creating objects of type
 * {@link ArtistForUser}
 */
public class FavoriteArtistDeserializer extends ObjectDeserializer<ArtistForUser> {
    public ArtistDeserializer artistDeserializer;
    public JsonDeserializer<Long> dateDeserializer;

    /**
     * Constructs an FavoriteArtistDeserializer
     * @param artistDeserializer the artist deserializer
     * @param dateDeserializer the date deserializer
     */
    public FavoriteArtistDeserializer(ArtistDeserializer artistDeserializer, JsonDeserializer<Long> dateDeserializer) {
        this.artistDeserializer = artistDeserializer;
        this.dateDeserializer = dateDeserializer;
    }

    @Override
    public ArtistForUser createInstance() {
        return new ArtistForUser();
    }

    @Override
    public boolean readField(ArtistForUser instance, JsonParser parser, DeserializationContext ctxt) throws IOException {
        String fieldName = parser.getCurrentName();
        switch (fieldName) {
            case "DATE_ADD":
            // DATE_ADD and DATE_FAVORITE both set mAddedTime through the date deserializer; the
            // later key in the object wins.
            case "DATE_FAVORITE":
                instance.mAddedTime = dateDeserializer.deserialize(parser, ctxt);
                break;
            default:
                // Returning the delegate's result lets unknown keys still be skipped by the
                // inherited loop.
                return artistDeserializer.readField(instance, parser, ctxt);
        }
        return true;
    }
}
