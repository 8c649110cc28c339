/*
 * Reads an ArtistForAlbum by handling ROLE_ID itself and handing every other key to the wrapped
 * artist deserializer, so a role entry gets all artist fields plus its role. That delegate's
 * readField takes an Artist, so ArtistForAlbum is an Artist subtype.
 */
package app.data.json;

import app.data.model.ArtistForAlbum;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;

import java.io.IOException;

/**
 * A deserializer for instances of {@link ArtistForAlbum}.
 */
public class ArtistRoleDeserializer extends ObjectDeserializer<ArtistForAlbum> {
    public ArtistDeserializer artistDeserializer;

    /**
     * Constructs an ArtistRoleDeserializer
     * @param artistDeserializer the artist deserializer
     */
    public ArtistRoleDeserializer(ArtistDeserializer artistDeserializer) {
        this.artistDeserializer = artistDeserializer;
    }

    @Override
    public ArtistForAlbum createInstance() {
        return new ArtistForAlbum();
    }

    @Override
    public boolean readField(ArtistForAlbum instance, JsonParser parser, DeserializationContext ctxt) throws IOException {
        String fieldName = parser.getCurrentName();
        switch (fieldName) {
            case "ROLE_ID":
                instance.role = parser.getText();
                break;
            default:
                // The delegate's answer decides whether the outer loop skips the value.
                return artistDeserializer.readField(instance, parser, ctxt);
        }
        return true;
    }

}
