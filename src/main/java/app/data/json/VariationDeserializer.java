/*
 * Parses a track object into a TrackForPlaylist, adding the time it was added and its rank
 * variation to the shared TrackDeserializer fields; copyFields keeps both when a FALLBACK object
 * replaces the result.
 */
package app.data.json;

import app.data.model.TrackForPlaylist;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;

import java.io.IOException;

/**
 * Track deserializer that also reads the DATE_ADD and VARIATION fields.
 */
public class VariationDeserializer extends TrackDeserializer<TrackForPlaylist> {
    public VariationDeserializer(JsonDeserializer<Long> timestampDeserializer) {
        super(timestampDeserializer);
    }

    @Override
    public TrackForPlaylist createInstance() {
        return new TrackForPlaylist();
    }

    @Override
    public boolean readField(TrackForPlaylist dataContainer, JsonParser jP, DeserializationContext deserializationContext) throws IOException {
        switch (jP.getCurrentName()) {
            case "DATE_ADD": {
                // DATE_ADD is read as a raw number, not through the date deserializer passed to
                // the constructor; getValueAsLong gives 0 if it cannot convert the value.
                dataContainer.addedTime = jP.getValueAsLong();
                return true;
            }
            case "VARIATION": {
                // getValueAsInt returns 0 for a null or non-numeric value.
                dataContainer.rankVariation = jP.getValueAsInt();
                return true;
            }
            default: {
                return super.readField(dataContainer, jP, deserializationContext);
            }
        }
    }

    @Override
    public void copyFields(TrackForPlaylist source, TrackForPlaylist target) {
        super.copyFields(source, target);
        target.addedTime = source.addedTime;
        target.rankVariation = source.rankVariation;
    }
}
