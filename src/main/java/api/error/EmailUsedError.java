/*
 * A MessageError with a fixed message, so callers supply only the node and code.
 */
package api.error;

public final class EmailUsedError extends MessageError {
  public EmailUsedError(String errorNode, String errorCode) {
    super("Email already used", errorNode, errorCode);
  }
}
