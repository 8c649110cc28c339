/*
 * Base error type: the message, error node and error code are fixed at construction, while the
 * payload string stays public and mutable so withPayload can fill it.
 */
package api.error;

import com.fasterxml.jackson.databind.JsonNode;

import java.io.Serializable;

public abstract class ApiError implements Serializable {
  public final String errorNode;
  public final String errorCode;
  public String payload;
  public final String message;

  public ApiError(String msg, String errorNode, String errorCode) {
    this.message = msg;
    this.errorNode = errorNode;
    this.errorCode = errorCode;
  }

  public final String getErrorCode() {
    return this.errorCode;
  }

  public final String getPayload() {
    return this.payload;
  }

  /**
   * Stores the payload's JSON text, or null, on this same instance and returns it, so every holder
   * of the object sees the change.
   */
  public ApiError withPayload(JsonNode payload) {
    ApiError thisObject = this;
    this.payload = payload != null?payload.toString():null;
    return thisObject;
  }
}
