/*
 * An ApiError with a fixed message, so callers supply only the error node and code.
 */
package api.error;

public final class EmptyQueryError extends ApiError {
  public EmptyQueryError(String errorNode, String errorCode) {
    super("Empty query", errorNode, errorCode);
  }
}
