/*
 * Captures a JSON object or array unparsed, as a legacy entity that holds its raw text. The parser
 * must already sit on an opening brace or bracket. Anything else, including no token at all,
 * raises JsonParseException, and @SneakyThrows lets it escape without a throws clause.
 */
package app.data.json;

import app.data.model.BaseJsonEntity;
import app.data.model.JsonEntity.JsonEntityBuilder;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;

import lombok.SneakyThrows;

public class JsonTreeDeserializer extends JsonDeserializer<BaseJsonEntity> {
    @Override
    @SneakyThrows
    public BaseJsonEntity deserialize(JsonParser p, DeserializationContext ctxt) {

        final JsonToken token = p.getCurrentToken();

        if (token == null) {
            throw new JsonParseException("Token null", p.getCurrentLocation());
        }

        if (!token.isStructStart()) {
            throw new JsonParseException("Token is not a struct start", p.getCurrentLocation());
        }

        // readValueAsTree consumes the whole structure, nested values included, and toString turns
        // the tree back into JSON text for the builder.
        return new JsonEntityBuilder<>().setLegacy(true).setJson(p.readValueAsTree().toString()).build();

    }
}
