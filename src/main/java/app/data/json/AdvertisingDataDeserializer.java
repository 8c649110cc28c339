/*
 * Reads the advertising-data JSON object into a TextHandler. createInstance supplies the empty
 * target, and readField stores each recognised field as it is reached, so field order in the input
 * does not matter.
 */
package app.data.json;

import app.data.model.TextHandler;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;

import java.io.IOException;

public class AdvertisingDataDeserializer extends ObjectDeserializer<TextHandler> {
    /**
     * Sends the current value's text from page_id_android_tablet to onSubtitle and from
     * page_id_android to onTitle. Any other name returns false, so the field is reported as
     * unhandled.
     */
    @Override
    public boolean readField(TextHandler ad, JsonParser p, DeserializationContext ctxt) throws IOException {
        String fieldName;
        switch (p.getCurrentName()) {
            case "page_id_android_tablet":
                fieldName = "page_id_android_tablet";
                break;
            case "page_id_android":
                fieldName = "page_id_android";
                break;
            default:
                fieldName = null;
        }
        if (fieldName == null) {
            return false;
        }
        switch (fieldName) {
            case "page_id_android_tablet":
                ad.onSubtitle(p.getText());
                return true;
            case "page_id_android":
                ad.onTitle(p.getText());
                return true;
            default:
                return false;
        }
    }

    @Override
    public TextHandler createInstance() {
        return new TextHandler();
    }
}
