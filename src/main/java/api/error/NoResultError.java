/*
 * An ApiError with a fixed message, so callers supply only the error node and code.
 */
package api.error;

public final class NoResultError extends ApiError {
  public NoResultError(String errorNode, String errorCode) {
    super("No result", errorNode, errorCode);
  }
}
