/*
 * An ApiError with a fixed message, so callers supply only the error node and code.
 */
package api.error;

public final class FacebookAuthError extends ApiError {
  public FacebookAuthError(String errorNode, String errorCode) {
    super("Facebook auth error", errorNode, errorCode);
  }
}
