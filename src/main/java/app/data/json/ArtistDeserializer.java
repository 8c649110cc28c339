/*
 * Maps the upper-case keys of one JSON object onto an Artist, returning false for any other key so
 * the inherited object loop skips its value. Other deserializers in this package reuse its
 * readField for their own Artist subtypes and add only the keys they own.
 */
package app.data.json;

import app.data.model.Artist;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;

import java.io.IOException;

/**
 * A deserializer to create {@link Artist} instances.
 */
public class ArtistDeserializer extends ObjectDeserializer<Artist> {

    /**
     * Constructs an ArtistDeserializer
     * @param dateDeserializer unused date deserializer
     */
    public ArtistDeserializer(JsonDeserializer<Long> dateDeserializer) {
    }

    @Override
    public boolean readField(Artist instance, JsonParser parser, DeserializationContext ctxt) throws IOException {
        // Called by the inherited loop with the parser on a field's value; the returned flag tells
        // that loop whether the value was consumed.
        switch (parser.getCurrentName()) {
            case "ART_ID":
                instance.id = parser.getValueAsString();
                break;
            case "ART_NAME":
                instance.name = parser.getValueAsString();
                break;
            case "ART_PICTURE":
                instance.picture = parser.getValueAsString();
                break;
            case "NB_ALBUM":
                // Album and fan counts fall back to 0 when the value cannot be read as an integer,
                // such as JSON null or a non-numeric string.
                instance.nbAlbums = parser.getValueAsInt(0);
                break;
            case "NB_FAN":
                instance.nbFans = parser.getValueAsInt(0);
                break;
            case "SMARTRADIO":
                instance.radio = parser.readValueAs(Boolean.class);
                break;
            case "BIOGRAPHY_STATUS":
                instance.biographyStatus = parser.getText();
                break;
            case "RESUME":
                instance.bioPreview = parser.getText();
                break;
            case "__TYPE__":
                instance.type = parser.getValueAsString();
                break;
            case "ARTIST_IS_DUMMY":
                instance.setArtistDummy(parser.readValueAs(Boolean.class));
                break;
            default:
                return false;
        }
        return true;
    }

    @Override
    public Artist createInstance() {
        return new Artist();
    }

}
