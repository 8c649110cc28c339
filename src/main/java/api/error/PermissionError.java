/*
 * An ApiError with a fixed message, so callers supply only the error node and code.
 */
package api.error;

public final class PermissionError extends ApiError {
  public PermissionError(String errorNode, String errorCode) {
    super("Permission error", errorNode, errorCode);
  }
}
