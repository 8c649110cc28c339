/*
 * An ApiError with a fixed message, so callers supply only the error node and code.
 */
package api.error;

public final class RoamingError extends ApiError {
  public RoamingError(String errorNode, String errorCode) {
    super("Roaming not allowed", errorNode, errorCode);
  }
}
