/*
 * Reads a related-link object into a PageCacheKey, copying target into key, mandatory into active
 * and label into label.
 */
package app.data.json;

import app.data.model.PageCacheKey;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;

import java.io.IOException;

public class RelatedLinkDeserializer extends ObjectDeserializer<PageCacheKey> {
    @Override
    public boolean readField(PageCacheKey r, JsonParser p, DeserializationContext ctxt) throws IOException {
        String fieldName;
        switch (p.getCurrentName()) {
            case "target":
                fieldName = "target";
                break;
            case "mandatory":
                fieldName = "mandatory";
                break;
            case "label":
                fieldName = "label";
                break;
            default:
                fieldName = null;
                break;
        }
        // Unknown names return false before the second switch, so the PageCacheKey is changed only
        // for the three recognised keys.
        if (fieldName == null) {
            return false;
        }
        switch (fieldName) {
            case "target":
                r.key = p.getText();
                return true;
            case "mandatory":
                // getBooleanValue accepts only true or false tokens, so a string such as "true" or
                // a null makes this read throw.
                r.active = p.getBooleanValue();
                return true;
            case "label":
                r.label = p.getText();
                return true;
            default:
                return false;
        }
    }

    @Override
    public PageCacheKey createInstance() {
        return new PageCacheKey();
    }
}
