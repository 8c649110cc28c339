/*
 * A MessageError with a fixed message, so callers supply only the node and code.
 */
package api.error;

public final class EmailDomainError extends MessageError {
  public EmailDomainError(String errorNode, String errorCode) {
    super("Email domain not valid", errorNode, errorCode);
  }
}
