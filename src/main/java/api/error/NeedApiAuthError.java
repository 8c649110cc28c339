/*
 * An AuthError with a fixed message, so callers supply only the error node and code.
 */
package api.error;

public final class NeedApiAuthError extends AuthError {
  public NeedApiAuthError(String errorNode, String errorCode) {
    super("Need api auth", errorNode, errorCode);
  }
}
