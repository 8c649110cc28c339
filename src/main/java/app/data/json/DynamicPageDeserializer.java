/*
 * Builds a ResultSet from a page JSON object, one field at a time through readField. Scalar fields
 * go to ResultSet setters or fields, and the masthead object is read as an ImageCache. The
 * sections array is read element by element as HomeSection. A section that fails with an
 * IOException is dropped, and the parser is realigned on the array so the remaining sections still
 * load.
 */
package app.data.json;

import app.data.model.HomeSection;
import app.data.model.ImageCache;
import app.data.model.ResultSet;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonStreamContext;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.databind.DeserializationContext;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class DynamicPageDeserializer extends ObjectDeserializer<ResultSet> {
    @Override
    public boolean readField(ResultSet page, JsonParser p, DeserializationContext ctxt) throws IOException {
        String fieldName;
        switch (p.getCurrentName()) {
            case "persistent":
                fieldName = "persistent";
                break;
            case "sections":
                fieldName = "sections";
                break;
            case "masthead":
                fieldName = "masthead";
                break;
            case "title":
                fieldName = "title";
                break;
            case "version":
                fieldName = "version";
                break;
            case "refresh_rate":
                fieldName = "refresh_rate";
                break;
            default:
                fieldName = null;
        }
        if (fieldName == null) {
            return false;
        }
        switch (fieldName) {
            case "version":
                page.handleText(p.getText());
                return true;
            case "title":
                page.handleName(p.getText());
                return true;
            case "persistent":
                // getBooleanValue accepts only true or false tokens, so a quoted or null
                // persistent value makes this call throw.
                page.handleFlag(p.getBooleanValue());
                return true;
            case "refresh_rate":
                // getValueAsInt falls back to 0 when the value is not numeric. For example, "fast"
                // gives count 0, while numeric text such as "30" gives 30.
                page.count = p.getValueAsInt();
                return true;
            case "masthead":
                page.handleUser((ImageCache) p.readValueAs(ImageCache.class));
                return true;
            case "sections":
                List<HomeSection> temp = new ArrayList<>();
                // Copes with being called on the field name or before any token by moving forward
                // to the value. That value must be an array, or a JsonParseException is thrown.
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
                // The array's context is saved so a failed element can be unwound back to this
                // level.
                JsonStreamContext arrayContext = p.getParsingContext();
                for (JsonToken t = p.nextToken(); t != JsonToken.END_ARRAY; t = p.nextValue()) {
                    boolean added = false;
                    try {
                        temp.add((HomeSection) p.readValueAs(HomeSection.class));
                        added = true;
                    } catch (IOException ignored) {
                    }
                    // Elements that fail to parse are skipped
                    if (!added) {
                        // If the failure left the parser on the element's start token,
                        // skipChildren jumps to its end. If it failed deeper, say inside
                        // {"a":{"b":x}}, the loop below pulls tokens until the context is the
                        // array again, so nextValue then lands on the next element. The null check
                        // stops the loop at end of input.
                        p.skipChildren();
                        // Step out of any object or array left open by the failed element.
                        while (p.getParsingContext() != arrayContext && p.nextToken() != null) {
                        }
                    }
                }
                page.items = temp;
                return true;
            default:
                return false;
        }
    }

    @Override
    public ResultSet createInstance() {
        return new ResultSet();
    }
}
