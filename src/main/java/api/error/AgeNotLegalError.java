/*
 * An ApiError with a fixed "Age not legal" message; unlike the base class, withPayload gives back
 * a separate error when a payload is present instead of changing this one.
 */
package api.error;

import com.fasterxml.jackson.databind.JsonNode;

public final class AgeNotLegalError extends MessageError {
  public AgeNotLegalError(String errorNode, String errorCode, int age) {
    super("Age not legal", errorNode, errorCode);
  }

  @Override
  public ApiError withPayload(JsonNode payload) {
    ApiError result;
    // A null payload clears this instance's payload and returns the same instance, so anyone
    // holding it sees the cleared value.
    if(payload == null) {
      this.payload = payload != null?payload.toString():null;
      result = this;
    } else {
      // a payload yields a new error carrying the "age" value of the payload
      JsonNode ageNode = payload.get("age");
      result = new AgeNotLegalError(this.errorNode, this.errorCode, ageNode != null?ageNode.asInt(-1):-1);
      result.payload = payload.toString();
    }

    return result;
  }
}
