/*
 * Builds the Jackson ObjectMapper used by UserSsoMapper's lazy holder; each invoke makes a new
 * mapper.
 */
package app.auth;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ObjectMapperProvider2 extends Lambda<ObjectMapper> implements Function0<ObjectMapper> {

  public static final ObjectMapperProvider2 INSTANCE = new ObjectMapperProvider2();

  @Override
  public ObjectMapper invoke() {

    // Null factory and providers make Jackson fall back to its defaults.
    final ObjectMapper objectMapper = new ObjectMapper(null, null, null);
    // Disabled so reading continues when JSON contains properties marked as ignored.
    objectMapper.configure(DeserializationFeature.FAIL_ON_IGNORED_PROPERTIES, false);
    return objectMapper;
  }

  public ObjectMapperProvider2() {
    super(0);
  }
}
