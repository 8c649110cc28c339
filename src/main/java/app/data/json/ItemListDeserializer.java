/*
 * Reads a JSON array of timestamped typed items through TimestampedListType and turns it into a
 * TimestampedTrackList via filterNonNull.
 */
package app.data.json;

import app.data.model.TimestampedTrackList;
import app.data.model.TypedItem;

import com.garlemex.core.coredata.models.TimestampedItem;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;

import java.io.IOException;
import java.util.List;

public class ItemListDeserializer extends JsonDeserializer<TimestampedTrackList> {
    @Override
    public TimestampedTrackList deserialize(JsonParser jP, DeserializationContext ctxt) throws IOException {
        List<TimestampedItem<TypedItem>> list = jP.readValueAs(new TimestampedListType(this));
        // A JSON null binds to a null list, which is returned as null rather than passed on to
        // filterNonNull.
        if (list == null) return null;
        return TimestampedTrackList.filterNonNull(list);
    }
}
