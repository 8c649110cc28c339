/*
 * Contract for creating a target object and filling it from a JSON parser.
 */
package app.json.mapping;

import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

public interface ReusableParser<T> {
    T newTarget();

    boolean parseInto(JsonParser parser, T entity) throws IOException;

}
