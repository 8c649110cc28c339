/*
 * Fills a ParcelRecord from a JSON object, storing LABEL in name, PHONE_CODE in label and
 * COUNTRY_ISO in value; any other key is skipped.
 */
package app.data.json;

import app.data.model.ParcelRecord;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;

import java.io.IOException;

/**
 * A deserializer for {@link ParcelRecord} instances.
 */
public class CountryDeserializer extends ObjectDeserializer<ParcelRecord> {
    @Override
    public ParcelRecord createInstance() {
        return new ParcelRecord();
    }

    @Override
    public boolean readField(ParcelRecord instance, JsonParser parser, DeserializationContext ctxt) throws IOException {
        String fieldName = parser.getCurrentName();
        // A missing name returns false, so the value is skipped instead of reaching the switch,
        // which would throw NullPointerException on a null String.
        if (fieldName == null) {
            return false;
        }

        switch (fieldName) {
            case "LABEL":
                instance.name = parser.getValueAsString();
                break;
            case "PHONE_CODE":
                instance.label = parser.getValueAsString();
                break;
            case "COUNTRY_ISO":
                instance.value = parser.getValueAsString();
                break;
            default:
                return false;
        }
        return true;
    }
}
