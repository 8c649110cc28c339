/*
 * Reads a UserSSO from the versioned JSON shape written by UserSsoSerializer and returns null for
 * any version other than 1.
 */
package app.auth;

import com.garlemex.core.auth.UserSSO;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.deser.std.StdDeserializer;

import java.io.IOException;

public final class UserSsoDeserializer extends StdDeserializer<UserSSO> {

  public UserSsoDeserializer() {
    super(UserSSO.class);
  }

  @Override
  public UserSSO deserialize(JsonParser parser, DeserializationContext context)
      throws IOException {
    if (parser == null) {
      throw new NullPointerException();
    }
    final JsonNode root = parser.readValueAsTree();

    JsonNode json_version = root.get("json_version");

    // A missing json_version counts as 0, and intValue gives 0 for a non-numeric node, so both
    // cases yield null.
    final int version = json_version != null ? json_version.intValue() : 0;

    if (version == 1) {

      // Missing or non-text fields become empty strings, so a version 1 object never gives null
      // fields; for example an object with only json_version 1 and userId 7 gets empty name, email
      // and arl.
      JsonNode userId = root.get("userId");
      String userIdStr = userId != null ? userId.textValue() : null;
      if (userIdStr == null) {
        userIdStr = "";
      }

      JsonNode arl = root.get("arl");
      String arlStr = arl != null ? arl.textValue() : null;
      if (arlStr == null) {
        arlStr = "";
      }

      JsonNode email = root.get("email");
      String emailStr = email != null ? email.textValue() : null;
      if (emailStr == null) {
        emailStr = "";
      }

      JsonNode name = root.get("name");
      String nameStr = name != null ? name.textValue() : null;
      if (nameStr == null) {
        nameStr = "";
      }

      return new UserSSO(userIdStr, nameStr, emailStr, arlStr);
    }

    return null;
  }
}
