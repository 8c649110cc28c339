/*
 * Fills a ThemeRadio from the keys of a radio object: createInstance supplies the empty object,
 * and readField maps one key at a time and reports whether it took the key.
 */
package app.data.json;

import app.data.model.ThemeRadio;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;

import java.io.IOException;
import java.util.Arrays;

public class RadioDeserializer extends ObjectDeserializer<ThemeRadio> {
    @Override
    public boolean readField(ThemeRadio dataContainer, JsonParser jP, DeserializationContext deserializationContext) throws IOException {
        switch (jP.getCurrentName()) {
            case "RADIO_ID": {
                dataContainer.id = jP.getValueAsString();
                return true;
            }
            case "RADIO_PICTURE": {
                dataContainer.md5Image = jP.getText();
                return true;
            }
            case "TAGS": {
                // TAGS must hold an array of strings, which Arrays.asList wraps as a fixed-size
                // list.
                dataContainer.tags = Arrays.asList(jP.readValueAs(String[].class));
                return true;
            }
            case "TITLE": {
                dataContainer.name = jP.getText();
                return true;

            }
            case "RANK": {
                dataContainer.globalRank = jP.getValueAsInt();
                return true;
            }
        }
        // Any other key returns false, so the caller decides what to do with its value.
        return false;
    }

    @Override
    public ThemeRadio createInstance() {
        return new ThemeRadio();
    }
}
