/*
 * Turns one JSON object into a TypedItem by buffering it as a tree, reading its __TYPE__ string
 * and binding the tree to the modelClass of the matching TypedItem.ItemType. A missing or empty
 * __TYPE__ selects DYNAMIC_ITEM, and a type that no ItemType lists yields null.
 */
package app.data.json;

import android.text.TextUtils;

import app.data.model.TypedItem;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.BaseJsonNode;

import java.io.IOException;

public class TypedItemDeserializer extends JsonDeserializer<TypedItem> {
    @Override
    public TypedItem deserialize(JsonParser jP, DeserializationContext ctxt) throws IOException {
        // Buffering lets __TYPE__ be read wherever it sits in the object before the model class is
        // chosen; the tree parser is then stepped onto its first token so readValueAs can start
        // binding.
        BaseJsonNode tree = jP.readValueAsTree();
        JsonParser treeJP = tree.traverse(jP.getCodec());
        treeJP.nextToken();
        JsonNode typeJson = tree.get("__TYPE__");
        String type = typeJson != null ? typeJson.asText() : null;
        TypedItem.ItemType itemType = null;
        Object object;
        if (TextUtils.isEmpty(type)) {
            itemType = TypedItem.ItemType.DYNAMIC_ITEM;
            object = treeJP.readValueAs(itemType.modelClass);
        } else {
            object = null;
            // Enum values are checked in declaration order, and the first whose types contain the
            // string wins.
            for (TypedItem.ItemType typeValue : TypedItem.ItemType.values()) {
                // an item type matches when one of its type names equals the __TYPE__ value
                boolean matches = false;
                if (typeValue.types != null && type != null) {
                    for (String candidate : typeValue.types) {
                        if (type.equals(candidate)) {
                            matches = true;
                            break;
                        }
                    }
                }
                if (matches) {
                    itemType = typeValue;
                    object = treeJP.readValueAs(typeValue.modelClass);
                    break;
                }
            }
        }
        if (object != null) {
            return new TypedItem(itemType, object);
        }
        return null;
    }
}
