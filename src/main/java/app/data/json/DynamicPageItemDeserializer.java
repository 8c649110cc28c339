/*
 * Streams one page-item JSON object into a DynamicPageItem, walking its fields with nextValue
 * until the closing brace. Plain strings land in fields or setters, and nested images, related
 * links, themes, layout parameters and team arrays are read through the parser's codec.
 * Unrecognised fields are skipped whole. The item type decides how the free-form data payload is
 * read, so data is buffered as a tree and converted after the loop, whichever of the two fields
 * came first. An item without a readable type is rejected with an exception.
 */
package app.data.json;

import app.data.model.DynamicPageImage;
import app.data.model.EntityUpdater;
import app.data.model.PageCacheKey;

import com.garlemex.core.coredata.models.DynamicPageItem;
import com.garlemex.core.coredata.models.DynamicPageItemType;
import com.garlemex.core.coredata.models.DynamicPageLayoutParameters;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.exc.InvalidFormatException;
import com.fasterxml.jackson.databind.node.BaseJsonNode;
import com.fasterxml.jackson.databind.node.TreeTraversingParser;

import java.io.IOException;
import java.util.Arrays;

public class DynamicPageItemDeserializer extends JsonDeserializer<DynamicPageItem> {
    @Override
    public DynamicPageItem deserialize(JsonParser p, DeserializationContext ctxt) throws IOException {
        JsonNode dataNode = null;
        JsonToken t = p.getCurrentToken();
        // From START_OBJECT or a field name, nextValue moves to the first value. An empty object
        // gives END_OBJECT straight away, and null is returned instead of an item.
        if (t == JsonToken.START_OBJECT || t == JsonToken.FIELD_NAME) {
            t = p.nextValue();
        }
        if (t == JsonToken.END_OBJECT) {
            return null;
        }
        String fieldName;
        DynamicPageItem result = new DynamicPageItem();
        // Each pass starts on a value token whose field name is available from getCurrentName. It
        // ends with nextValue moving to the next value or to END_OBJECT.
        while (t != JsonToken.END_OBJECT) {
            boolean z;
            fieldName = p.getCurrentName();
            // The data node is kept and read once the item type is known
            if ("data".equals(fieldName)) {
                // readValueAsTree consumes the whole data value and leaves the parser on its last
                // token. The switch then finds no case, and skipChildren has nothing left to skip
                // from there.
                dataNode = (JsonNode) p.readValueAsTree();
            }
            switch (fieldName) {
                case "id":
                    result.setTitle(p.getText());
                    z = true;
                    break;
                case "title":
                    result.title = p.getText();
                    z = true;
                    break;
                case "subtitle":
                    result.subtitle = p.getText();
                    z = true;
                    break;
                case "caption":
                    result.caption = p.getText();
                    z = true;
                    break;
                case "message":
                    result.setCaption(p.getText());
                    z = true;
                    break;
                case "description":
                    result.description = p.getText();
                    z = true;
                    break;
                case "date":
                    result.setItemId(p.getText());
                    z = true;
                    break;
                case "target":
                    result.target = p.getText();
                    z = true;
                    break;
                case "target_title":
                    result.targetTitle = p.getText();
                    z = true;
                    break;
                case "background_color":
                    result.backgroundColor = p.getText();
                    z = true;
                    break;
                case "cover_title":
                    result.coverTitle = p.getText();
                    z = true;
                    break;
                case "cover_subtitle":
                    result.coverSubtitle = p.getText();
                    z = true;
                    break;
                case "label":
                    result.coverLabel = p.getText();
                    z = true;
                    break;
                case "accessory_type":
                    result.badge = p.getText();
                    z = true;
                    break;
                case "type":
                    try {
                        // An InvalidFormatException here is swallowed and leaves type null. The
                        // check after the loop then throws Missing property 'type'.
                        result.type = (DynamicPageItemType) p.readValueAs(DynamicPageItemType.class);
                    } catch (InvalidFormatException ignored) {
                    }
                    z = true;
                    break;
                case "item_id":
                    result.itemId = p.getText();
                    z = true;
                    break;
                case "main_score":
                    result.setSubtitle(p.getText());
                    z = true;
                    break;
                case "additional_score":
                    result.setTarget(p.getText());
                    z = true;
                    break;
                case "pictures":
                    // Arrays.asList wraps the parsed array in a fixed-size list, so adding to or
                    // removing from pictures later throws UnsupportedOperationException.
                    result.pictures = Arrays.asList((DynamicPageImage[]) p.readValueAs(DynamicPageImage[].class));
                    z = true;
                    break;
                case "cover":
                    result.cover = (DynamicPageImage) p.readValueAs(DynamicPageImage.class);
                    z = true;
                    break;
                case "logo_image":
                    result.coverPicture = (DynamicPageImage) p.readValueAs(DynamicPageImage.class);
                    z = true;
                    break;
                case "related":
                    result.related = (PageCacheKey) p.readValueAs(PageCacheKey.class);
                    z = true;
                    break;
                case "theme":
                    // An unreadable theme or layout_parameters value loses only that one field;
                    // the item itself still loads.
                    try {
                        result.theme = (DynamicPageItem.Theme) p.readValueAs(DynamicPageItem.Theme.class);
                    } catch (InvalidFormatException ignored) {
                    }
                    z = true;
                    break;
                case "layout_parameters":
                    try {
                        result.layoutParameters = (DynamicPageLayoutParameters) p.readValueAs(DynamicPageLayoutParameters.class);
                    } catch (InvalidFormatException ignored) {
                    }
                    z = true;
                    break;
                case "teams":
                    result.setPictures(Arrays.asList((EntityUpdater[]) p.readValueAs(EntityUpdater[].class)));
                    z = true;
                    break;
                default:
                    z = false;
                    break;
            }
            if (!z) {
                // Skips a whole unrecognised object or array value, so the next nextValue starts
                // at the following field rather than inside it.
                p.skipChildren();
            }
            t = p.nextValue();
        }
        if (result.type == null) {
            throw new JsonParseException(p, "Missing property 'type'");
        }
        // getDataType picks the class the buffered data tree is converted to. With no data field
        // or a null class, result.data stays unset. TreeTraversingParser replays the tree with the
        // original codec, so the same registered deserializers apply.
        Class cl = result.type.getDataType();
        if (!(dataNode == null || cl == null)) {
            JsonParser parser = new TreeTraversingParser((BaseJsonNode) dataNode, p.getCodec());
            result.data = parser.readValueAs(cl);
        }
        return result;
    }
}
