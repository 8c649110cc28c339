/*
 * A MessageError with a fixed message, so callers supply only the node and code.
 */
package api.error;

public final class EmailInvalidError extends MessageError {
  public EmailInvalidError(String errorNode, String errorCode) {
    super("Email not valid", errorNode, errorCode);
  }
}
