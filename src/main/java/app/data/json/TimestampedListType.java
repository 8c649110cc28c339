/*
 * Keeps the full generic type List<TimestampedItem<TypedItem>> at runtime so Jackson can bind each
 * array element to it despite erasure.
 */
package app.data.json;

import app.data.model.TypedItem;

import com.garlemex.core.coredata.models.TimestampedItem;
import com.fasterxml.jackson.core.type.TypeReference;

import java.util.List;

public class TimestampedListType extends TypeReference<List<TimestampedItem<TypedItem>>> {
    public TimestampedListType(ItemListDeserializer itemListDeserializer) {
    }
}
