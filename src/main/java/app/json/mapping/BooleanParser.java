/*
 * Contract for reading one boolean from a JSON parser, propagating I/O failures.
 */
package app.json.mapping;

import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

public interface BooleanParser {
    boolean readBoolean(JsonParser jsonParser) throws IOException;

}
