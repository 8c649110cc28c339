/*
 * Jackson deserializer that turns JSON booleans, numbers and strings into a Boolean that defaults
 * to false. Null and empty input map to false. An integer is true only when it equals 1. Floats
 * and strings go through one exact text comparison at the end.
 */
package app.json2;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.deser.std.StdScalarDeserializer;

import java.io.IOException;

public class BooleanDeserializer extends StdScalarDeserializer<Boolean> {
    public BooleanDeserializer() {
        super(Boolean.class);
    }

    @Override
    public Boolean getEmptyValue(DeserializationContext ctxt) {
        return Boolean.FALSE;
    }

    @Override
    public Boolean getNullValue(DeserializationContext ctxt) {
        return Boolean.FALSE;
    }

    @Override
    public Boolean deserialize(JsonParser p, DeserializationContext ctxt) throws IOException {
        return parseBoolean(p, ctxt);
    }

    public boolean parseBoolean(JsonParser jp, DeserializationContext ctxt) throws IOException {
        String text;
        switch (jp.getCurrentToken()) {
            // The float is printed and matched as text, so 1.0 becomes "1.0" and is true, while
            // 2.5 becomes "2.5" and is false.
            case VALUE_NUMBER_FLOAT:
                text = String.valueOf(jp.getFloatValue());
                break;

            case VALUE_STRING:
                text = jp.getValueAsString();
                break;

            case VALUE_NUMBER_INT:
                // only 1 is true
                return (jp.getIntValue() == 1);

            case VALUE_TRUE:
                return true;

            case VALUE_FALSE:
            case VALUE_NULL:
                return false;

            default:
                // If handleUnexpectedToken returns instead of throwing, text stays null and the
                // result is false.
                ctxt.handleUnexpectedToken(Boolean.class, jp);
                text = null;
                break;
        }

        // The match is exact and case-sensitive: "true" and "1" are true, while "TRUE" or " 1" are
        // false.
        return "true".equals(text) ||
                "1".equals(text) || "1.0".equals(text);
    }
}
