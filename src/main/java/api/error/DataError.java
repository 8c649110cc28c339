/*
 * An ApiError with a fixed message, so callers supply only the error node and code.
 */
package api.error;

public final class DataError extends ApiError {
  public DataError(String errorNode, String errorCode) {
    super("Data error", errorNode, errorCode);
  }
}
