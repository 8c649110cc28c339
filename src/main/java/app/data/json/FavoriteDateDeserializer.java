/*
 * Parses a track object into a TrackForUser, reading the time it was added or favorited on top of
 * the shared TrackDeserializer fields; copyFields keeps that time when a FALLBACK object replaces
 * the result.
 */
package app.data.json;

import app.data.model.TrackForUser;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;

import java.io.IOException;

public class FavoriteDateDeserializer extends TrackDeserializer<TrackForUser> {
    public FavoriteDateDeserializer(JsonDeserializer<Long> dateDeserializer) {
        super(dateDeserializer);
    }

    @Override
    public TrackForUser createInstance() {
        return new TrackForUser();
    }

    @Override
    public boolean readField(TrackForUser dataContainer, JsonParser jP, DeserializationContext deserializationContext) throws IOException {
        switch (jP.getCurrentName()) {
            case "DATE_ADD": {
                dataContainer.addedTime = jP.getValueAsLong();
                return true;
            }
            // DATE_ADD and DATE_FAVORITE share addedTime, so when both appear the later key in the
            // object wins; getValueAsLong yields 0 for a value it cannot convert.
            case "DATE_FAVORITE": {
                dataContainer.addedTime = jP.getValueAsLong();
                return true;
            }
            default: {
                return super.readField(dataContainer, jP, deserializationContext);
            }
        }
    }

    @Override
    public void copyFields(TrackForUser source, TrackForUser target) {
        super.copyFields(source, target);
        target.addedTime = source.addedTime;
    }
}
