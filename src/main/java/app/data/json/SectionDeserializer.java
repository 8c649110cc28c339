/*
 * Builds a HomeSection from a section JSON object, walking the fields itself so the result can be
 * checked and linked once all of them are read. readField maps each known key onto the section and
 * reads nested related links, provider arrays, advertising data, items and layout through the
 * parser's codec. Items that fail with an IOException are dropped one by one, while a missing or
 * unknown layout rejects the whole section. At the end, every item is handed the section it
 * belongs to.
 */
package app.data.json;

import app.data.model.HomeSection;
import app.data.model.ImageRegistry;
import app.data.model.PageCacheKey;
import app.data.model.TextHandler;

import com.garlemex.core.coredata.models.DynamicPageItem;
import com.garlemex.core.coredata.models.DynamicPageSectionLayout;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.exc.InvalidFormatException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SectionDeserializer extends ObjectDeserializer<HomeSection> {
    @Override
    public HomeSection deserialize(JsonParser p, DeserializationContext ctxt) throws IOException {
        // Starting on START_OBJECT or a field name, nextValue moves to the first value. An empty
        // object goes straight to END_OBJECT, so no instance is created and null is returned.
        JsonToken t = p.getCurrentToken();
        HomeSection result = null;
        if (t == JsonToken.START_OBJECT || t == JsonToken.FIELD_NAME) {
            t = p.nextValue();
        }
        if (t != JsonToken.END_OBJECT) {
            result = createInstance();
            while (t != JsonToken.END_OBJECT) {
                boolean z = readField(result, p, ctxt);

                // A field that readField did not handle is skipped whole, so an unknown nested
                // object or array does not leave the parser inside it.
                if (!z) {
                    p.skipChildren();
                }
                t = p.nextValue();
            }
        }
        if (result == null) {
            return null;
        }
        // Checked only after every field is read, so layout may appear anywhere in the object. A
        // section without it throws instead of being returned half-built.
        if (result.layout == null) {
            throw new JsonParseException(p, "Missing layout in dynamic page section.");
        }
        // Done after the loop so each item gets its owner whatever the field order; items stays
        // null if the key never appeared.
        if (result.items != null) {
            for (DynamicPageItem item : result.items) {
                item.setCover(result);
            }
        }
        return result;
    }

    @Override
    public boolean readField(HomeSection r, JsonParser p, DeserializationContext ctxt) throws IOException {
        String fieldName = p.getCurrentName();
        switch (fieldName) {
            case "section_id":
                fieldName = "section_id";
                break;
            case "group_id":
                fieldName = "group_id";
                break;
            case "alignment":
                fieldName = "alignment";
                break;
            case "target":
                fieldName = "target";
                break;
            case "layout":
                fieldName = "layout";
                break;
            case "title":
                fieldName = "title";
                break;
            case "subtitle":
                fieldName = "subtitle";
                break;
            case "advertising_data":
                fieldName = "advertising_data";
                break;
            case "items":
                fieldName = "items";
                break;
            case "hasMoreItems":
                fieldName = "hasMoreItems";
                break;
            case "hasAnimation":
                fieldName = "hasAnimation";
                break;
            case "related":
                fieldName = "related";
                break;
            case "providers":
                fieldName = "providers";
                break;
            default:
                fieldName = null;
                break;
        }
        if (fieldName == null) {
            return false;
        }
        switch (fieldName) {
            case "title":
                r.title = p.getText();
                break;
            case "subtitle":
                r.subtitle = p.getText();
                break;
            case "alignment":
                r.setTitle(p.getText());
                break;
            case "target":
                r.setTarget(p.getText());
                break;
            case "group_id":
                r.setGroupId(p.getText());
                break;
            case "section_id":
                r.setSectionId(p.getText());
                break;
            case "hasAnimation":
                r.hasAnimation = p.getBooleanValue();
                break;
            case "hasMoreItems":
                // hasMoreItems goes through setHasAnimation, while hasAnimation writes its field
                // directly. Both read strict booleans, so a non-boolean token throws.
                r.setHasAnimation(p.getBooleanValue());
                break;
            case "related":
                r.setSectionData((PageCacheKey) p.readValueAs(PageCacheKey.class));
                break;
            case "providers":
                // Arrays.asList gives a fixed-size list backed by the parsed array, so providers
                // cannot be added or removed later.
                r.setItems(Arrays.asList((ImageRegistry[]) p.readValueAs(ImageRegistry[].class)));
                break;
            case "advertising_data":
                r.setLayout((TextHandler) p.readValueAs(TextHandler.class));
                break;
            case "items":
                List<DynamicPageItem> temp = new ArrayList<>();
                // Moves past a leading field name if present and requires an array, throwing
                // JsonParseException otherwise.
                JsonToken currentToken = p.getCurrentToken();
                if (currentToken == null) {
                    currentToken = p.nextToken();
                }
                if (currentToken == JsonToken.FIELD_NAME) {
                    currentToken = p.nextToken();
                }
                if (currentToken != JsonToken.START_ARRAY) {
                    throw new JsonParseException("Cannot find an array here", p.getCurrentLocation());
                }
                // nextToken steps into the first element and nextValue into each following one,
                // ending at END_ARRAY. An empty array leaves items as an empty list, not null.
                for (JsonToken t = p.nextToken(); t != JsonToken.END_ARRAY; t = p.nextValue()) {
                    boolean added = false;
                    try {
                        temp.add((DynamicPageItem) p.readValueAs(DynamicPageItem.class));
                        added = true;
                    } catch (IOException ignored) {
                    }
                    // Elements that fail to parse are skipped
                    if (!added) {
                        // When the failed read left the parser on the element's opening token,
                        // skipChildren jumps to that element's end so the next nextValue reaches
                        // the following element.
                        p.skipChildren();
                    }
                }
                r.items = temp;
                break;
            case "layout":
                try {
                    r.layout = (DynamicPageSectionLayout) p.readValueAs(DynamicPageSectionLayout.class);
                } catch (InvalidFormatException ignored2) {
                    throw new JsonParseException(p, "Unknown dynamic page layout.");
                }
                break;
            default:
                return false;
        }
        return true;
    }

    @Override
    public HomeSection createInstance() {
        return new HomeSection();
    }
}
