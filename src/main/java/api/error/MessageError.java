/*
 * Abstract parent for the message-type errors; it adds no state or behaviour to ApiError.
 */
package api.error;

public abstract class MessageError extends ApiError {
  public MessageError(String msg, String errorNode, String errorCode) {
    super(msg, errorNode, errorCode);
  }
}
