/*
 * Builds one ObjectMapper when the class loads. GatewayAuthInterceptor uses it as the codec of the
 * JsonFactory that parses gateway bodies for API errors.
 */
package app.auth;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.module.SimpleModule;

import app.json2.BooleanDeserializer;

/**
 * Shared Jackson ObjectMapper that reads booleans with BooleanDeserializer.
 */
public final class JsonMapper {
    public static final ObjectMapper mapper;

    static {
        ObjectMapper objectMapper = new ObjectMapper(null, null, null);
        SimpleModule module = new SimpleModule();
        module.addDeserializer(boolean.class, new BooleanDeserializer());
        mapper = objectMapper.registerModule(module);
    }
}
