/*
 * Abstract parent for the authentication errors; it adds nothing beyond ApiError's constructor.
 */
package api.error;

public abstract class AuthError extends ApiError {
  public AuthError(String msg, String errorNode, String errorCode) {
    super(msg, errorNode, errorCode);
  }
}
