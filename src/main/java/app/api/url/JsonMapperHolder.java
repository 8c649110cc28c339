/*
 * One shared Jackson ObjectMapper, created once when this class loads.
 */
package app.api.url;

import com.fasterxml.jackson.databind.ObjectMapper;

public final class JsonMapperHolder {

    public static final ObjectMapper jsonMapper = new ObjectMapper(null, null, null);
}
