/*
 * An ApiError with a fixed message, so callers supply only the error node and code.
 */
package api.error;

public final class ServerError extends ApiError {
  public ServerError(String errorNode, String errorCode) {
    super("Server error", errorNode, errorCode);
  }
}
