/*
 * Builds an ArtistHighlight from a JSON object with TITLE, TYPE and ITEM keys, where the class
 * used to read ITEM depends on TYPE. TYPE may come after ITEM, so the item is buffered as a tree
 * during the field loop and parsed only after the loop, through a parser over that tree. Only the
 * item's string id is kept. A missing or unknown type, or an item without a string id, raises
 * JsonParseException.
 */
package app.data.json;

import app.data.model.ArtistHighlight;
import app.data.model.Identifiable;

import com.garlemex.core.coredata.models.ArtistHighlightType;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.exc.InvalidFormatException;
import com.fasterxml.jackson.databind.node.TreeTraversingParser;

import java.io.IOException;

/**
 * A deserializer for {@link ArtistHighlight} instances.
 */
public class HighlightDeserializer extends JsonDeserializer<ArtistHighlight> {

    @Override
    public ArtistHighlight deserialize(JsonParser parser, DeserializationContext ctxt) throws IOException {
        // The item is kept as a tree and parsed once its type is known.
        JsonToken t = parser.getCurrentToken();
        if (t == JsonToken.START_OBJECT || t == JsonToken.FIELD_NAME) {
            t = parser.nextValue();
        }
        if (t == JsonToken.END_OBJECT) {
            // An empty object yields null, as the shared object deserializer does.
            return null;
        }

        ArtistHighlight instance = new ArtistHighlight();

        JsonNode itemNode = null;

        while (t != JsonToken.END_OBJECT) {
            String fieldName = parser.getCurrentName();
            boolean foundField = true;
            if ("ITEM".equals(fieldName)) {
                // After readValueAsTree the parser sits on the item's closing token, so the
                // skipChildren reached through the default branch does nothing.
                itemNode = parser.readValueAsTree();
            }

            switch (fieldName) {
                case "TITLE":
                    instance.mTitle = parser.getText();
                    break;
                case "TYPE":
                    try {
                        // An unrecognised type leaves mType null, which then fails the check after
                        // the loop.
                        instance.mType = parser.readValueAs(ArtistHighlightType.class);
                    } catch (InvalidFormatException ex) {
                        // Ignore unknown values
                    }
                    break;
                default: {
                    foundField = false;
                    break;
                }
            }
            if (!foundField) {
                parser.skipChildren();
            }
            t = parser.nextValue();
        }
        if (instance.mType == null) {
            throw new JsonParseException(parser, "Missing property 'type'");
        }

        Class clazz = instance.mType.getDataType();
        // With no ITEM key, or no data type for this kind of highlight, mItemId is left unset and
        // the highlight is still returned.
        if (itemNode != null && clazz != null) {
            TreeTraversingParser p = new TreeTraversingParser(itemNode, parser.getCodec());
            Object item = p.readValueAs(clazz);
            // item may be null if parsing failed unexpectedly
            if (item == null || !(item instanceof Identifiable)) {
                throw new JsonParseException(parser, "Missing id for property 'item'");
            }
            Object id = ((Identifiable) item).getId();
            if (!(id instanceof String)) {
                throw new JsonParseException(parser, "'id' property for item is not of right type");
            }
            instance.mItemId = (String) id;
        }
        return instance;
    }
}
