/*
 * An ApiError with a fixed message, so callers supply only the error node and code.
 */
package api.error;

public final class InAppPurchaseError extends ApiError {
  public InAppPurchaseError(String errorNode, String errorCode) {
    super("In app purchase error", errorNode, errorCode);
  }
}
