/*
 * Binds a JSON array to a TypedItem array and wraps it with TypedItemList.fromArray; a JSON null
 * gives null instead of a list.
 */
package app.data.json;

import app.data.model.TypedItem;
import app.data.model.TypedItemList;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;

import java.io.IOException;

public class TypedItemListDeserializer extends JsonDeserializer<TypedItemList> {
    @Override
    public TypedItemList deserialize(JsonParser jP, DeserializationContext ctxt) throws IOException {
        TypedItem[] items = jP.readValueAs(TypedItem[].class);
        if (items == null) return null;
        return TypedItemList.fromArray(items);
    }
}
