/*
 * Reads a team object into an EntityUpdater. name, short_name and abbr_name pass their text to
 * setKey, setValue and setName, and picture is read as a DynamicPageImage and passed to bind.
 */
package app.data.json;

import app.data.model.DynamicPageImage;
import app.data.model.EntityUpdater;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;

import java.io.IOException;

public class TeamDeserializer extends ObjectDeserializer<EntityUpdater> {
    @Override
    public boolean readField(EntityUpdater team, JsonParser p, DeserializationContext ctxt) throws IOException {
        String fieldName;
        switch (p.getCurrentName()) {
            case "name":
                fieldName = "name";
                break;
            case "picture":
                fieldName = "picture";
                break;
            case "short_name":
                fieldName = "short_name";
                break;
            case "abbr_name":
                fieldName = "abbr_name";
                break;
            default:
                fieldName = null;
                break;
        }
        if (fieldName == null) {
            // Unrecognised names return false before any setter runs, so the EntityUpdater is left
            // unchanged for them.
            return false;
        }
        switch (fieldName) {
            case "name":
                team.setKey(p.getText());
                return true;
            case "short_name":
                team.setValue(p.getText());
                return true;
            case "abbr_name":
                team.setName(p.getText());
                return true;
            case "picture":
                // readValueAs consumes the whole picture object through the parser's codec,
                // leaving the parser on its end token so the caller can move to the next field.
                team.bind((DynamicPageImage) p.readValueAs(DynamicPageImage.class));
                return true;
            default:
                return false;
        }
    }

    @Override
    public EntityUpdater createInstance() {
        return new EntityUpdater();
    }
}
