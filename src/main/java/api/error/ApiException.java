/*
 * Wraps an ApiError; for example, message "No result", node "album" and no payload give "No
 * result: album ,payload=null".
 */
package api.error;

public final class ApiException extends Exception {
  public final ApiError apiError;

  public ApiException(ApiError apiError) {
    super(apiError.message + ": " + apiError.errorNode + " ,payload=" + apiError.getPayload());
    this.apiError = apiError;
  }
}
