/*
 * Fills a ThemeRadioForUser from a radio object that carries per-user data. It reads the date and
 * user rank keys itself and hands every other key to a RadioDeserializer, which works because the
 * container is also a ThemeRadio. Dates go through the injected timestamp deserializer instead of
 * being read as raw numbers.
 */
package app.data.json;

import app.data.model.ThemeRadioForUser;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;

import java.io.IOException;

public class TrackDateDeserializer extends ObjectDeserializer<ThemeRadioForUser> {
    public RadioDeserializer radioDeserializer;
    public JsonDeserializer<Long> timestampDeserializer;

    public TrackDateDeserializer(RadioDeserializer radioDeserializer, JsonDeserializer<Long> timestampDeserializer) {
        this.radioDeserializer = radioDeserializer;
        this.timestampDeserializer = timestampDeserializer;
    }

    @Override
    public ThemeRadioForUser createInstance() {
        return new ThemeRadioForUser();
    }

    @Override
    public boolean readField(ThemeRadioForUser dataContainer, JsonParser jP, DeserializationContext deserializationContext) throws IOException {
        switch (jP.getCurrentName()) {
            case "DATE_ADD": {
                dataContainer.addedTime = timestampDeserializer.deserialize(jP, deserializationContext);
                return true;
            }
            // DATE_ADD and DATE_FAVORITE both set addedTime, so the later of the two in the object
            // wins.
            case "DATE_FAVORITE": {
                dataContainer.addedTime = timestampDeserializer.deserialize(jP, deserializationContext);
                return true;
            }
            case "USER_RANK": {
                dataContainer.userRank = jP.getValueAsInt();
                return true;
            }
            default: {
                // For unknown keys the radio deserializer returns false, which passes straight
                // back to the caller.
                return radioDeserializer.readField(dataContainer, jP, deserializationContext);
            }
        }
    }
}
