/*
 * An ApiError with a fixed message, so callers supply only the error node and code.
 */
package api.error;

public final class UnknownError extends ApiError {
  public UnknownError(String errorNode, String errorCode) {
    super("Unknown error", errorNode, errorCode);
  }
}
