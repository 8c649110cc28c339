/*
 * Exposes the Jackson ObjectMapper held in JsonMapperProvider.OBJECT_MAPPER through the singleton
 * INSTANCE, which the module assigns as the holder's dispatcher.
 */
package app.di;

import app.data.json.DeserializerTag;
import app.json.mapping.JsonMapperProvider;

import com.fasterxml.jackson.databind.ObjectMapper;

public final class ObjectMapperProvider implements DeserializerTag {
  public final ObjectMapper getObjectMapper() {
    ObjectMapper objectMapper = JsonMapperProvider.OBJECT_MAPPER;
    return objectMapper;
  }

  public static final ObjectMapperProvider INSTANCE = new ObjectMapperProvider();
}
