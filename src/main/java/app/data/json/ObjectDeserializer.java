/*
 * Runs the loop shared by the object deserializers here: step to the first field value, create an
 * instance, then hand each value to readField until the closing brace. readField must leave the
 * parser on the last token of what it read, or return false to have the value skipped. An empty
 * object returns null.
 */
package app.data.json;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;

import java.io.IOException;

public abstract class ObjectDeserializer<T> extends JsonDeserializer<T> {

    @Override
    public T deserialize(JsonParser parser, DeserializationContext ctxt) throws IOException {
        JsonToken t = parser.getCurrentToken();
        // Accepting FIELD_NAME lets the loop start when the caller has already moved past the
        // opening brace.
        if (t == JsonToken.START_OBJECT || t == JsonToken.FIELD_NAME) {
            t = parser.nextValue();
        }

        if (t == JsonToken.END_OBJECT) {
            return null;
        }

        T instance = createInstance();

        while (t != JsonToken.END_OBJECT) {
            if (!readField(instance, parser, ctxt)) {
                // unhandled fields are silently skipped
                parser.skipChildren();
            }

            t = parser.nextValue();
        }
        return instance;
    }

    public abstract T createInstance();

    public abstract boolean readField(T instance, JsonParser parser, DeserializationContext ctxt) throws IOException;
}
