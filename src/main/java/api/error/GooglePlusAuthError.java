/*
 * An ApiError with a fixed message, so callers supply only the error node and code.
 */
package api.error;

public final class GooglePlusAuthError extends ApiError {
  public GooglePlusAuthError(String errorNode, String errorCode) {
    super("Google plus auth error", errorNode, errorCode);
  }
}
