/*
 * An AuthError with a fixed message, so callers supply only the error node and code.
 */
package api.error;

public final class InvalidCredentialsError extends AuthError {
  public InvalidCredentialsError(String errorNode, String errorCode) {
    super("invalid credentials", errorNode, errorCode);
  }
}
