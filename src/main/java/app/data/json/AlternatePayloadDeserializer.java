/*
 * Parses a track object into a GroupItemBase and also keeps its __PAYLOAD__ value as raw JSON
 * text. readField takes only that key and hands every other key to TrackDeserializer. copyFields
 * carries the payload across when deserialize swaps the result for the object read from FALLBACK.
 */
package app.data.json;

import app.data.model.GroupItemBase;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;

import java.io.IOException;

/**
 * Track deserializer that also keeps the __PAYLOAD__ node as JSON text.
 */
public class AlternatePayloadDeserializer extends TrackDeserializer<GroupItemBase> {

    public AlternatePayloadDeserializer(JsonDeserializer<Long> dateDeserializer) {
        super(dateDeserializer);
    }

    @Override
    public GroupItemBase createInstance() {
        return new GroupItemBase();
    }

    @Override
    public boolean readField(GroupItemBase dataContainer, JsonParser jP, DeserializationContext deserializationContext) throws IOException {
        switch (jP.getCurrentName()) {
            case "__PAYLOAD__": {
                // readValueAsTree consumes the whole value, nested parts included, and toString
                // writes it back out as JSON text.
                dataContainer.payload = jP.readValueAsTree().toString();
                return true;
            }

            default: {
                return super.readField(dataContainer, jP, deserializationContext);
            }
        }
    }

    @Override
    public void copyFields(GroupItemBase source, GroupItemBase target) {
        super.copyFields(source, target);
        target.payload = source.payload;
    }
}
