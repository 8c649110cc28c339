/*
 * Writes a UserSSO as a flat JSON object tagged with json_version 1, the only version
 * UserSsoDeserializer accepts, so field names here must stay in step with it.
 */
package app.auth;

import com.garlemex.core.auth.UserSSO;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.ser.std.StdSerializer;

import java.io.IOException;

public final class UserSsoSerializer extends StdSerializer<UserSSO> {

  public UserSsoSerializer() {
    super(UserSSO.class);
  }

  @Override
  public void serialize(UserSSO userSSO, JsonGenerator generator, SerializerProvider provider)
      throws IOException {
    if (generator == null) {
      throw new NullPointerException();
    }

    if (userSSO == null) {
      // A null value becomes JSON null instead of an object.
      generator.writeNull();
      return;
    }

    generator.writeStartObject();
    generator.writeFieldName("json_version");
    generator.writeNumber(1);
    generator.writeStringField("userId", userSSO.userId);
    generator.writeStringField("arl", userSSO.arl);
    // The username field is written under the key name.
    generator.writeStringField("name", userSSO.username);
    generator.writeStringField("email", userSSO.email);
    generator.writeEndObject();
  }
}
