/*
 * Parses a track object into a TrackForSmartTrackList and keeps its __PAYLOAD__ value as JSON text
 * next to the fields TrackDeserializer reads. Every key except __PAYLOAD__ goes to the parent
 * readField, and copyFields moves the payload when a FALLBACK object takes over.
 */
package app.data.json;

import app.data.model.TrackForSmartTrackList;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;

import java.io.IOException;

/**
 * Track deserializer that also keeps the __PAYLOAD__ node as JSON text.
 */
public class PayloadDeserializer extends TrackDeserializer<TrackForSmartTrackList> {

    public PayloadDeserializer(JsonDeserializer<Long> dateDeserializer) {
        super(dateDeserializer);
    }

    @Override
    public TrackForSmartTrackList createInstance() {
        return new TrackForSmartTrackList();
    }

    @Override
    public boolean readField(TrackForSmartTrackList dataContainer, JsonParser jP, DeserializationContext deserializationContext) throws IOException {
        switch (jP.getCurrentName()) {
            case "__PAYLOAD__": {
                // The whole payload subtree is consumed here, so the parent loop continues with
                // the next key; toString serializes the tree to compact JSON.
                dataContainer.payload = jP.readValueAsTree().toString();
                return true;
            }

            default: {
                return super.readField(dataContainer, jP, deserializationContext);
            }
        }
    }

    @Override
    public void copyFields(TrackForSmartTrackList source, TrackForSmartTrackList target) {
        super.copyFields(source, target);
        target.payload = source.payload;
    }
}
