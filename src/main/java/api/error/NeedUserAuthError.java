/*
 * An AuthError with a fixed message, so callers supply only the error node and code.
 */
package api.error;

public final class NeedUserAuthError extends AuthError {
  public NeedUserAuthError(String errorNode, String errorCode) {
    super("Need user auth", errorNode, errorCode);
  }
}
