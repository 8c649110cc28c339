package app.auth;

import api.error.ApiException;
import api.error.InvalidCredentialsError;
import app.auth.network.NetworkException;
import app.util.AppHelpers;

import java.io.IOException;

/**
 * Represent a generic exception that happens in auth
 *
 * @param cause
 *   The root cause of this exception. It may be {@code null}.
 */
public final class AuthException2 extends Exception {

  public AuthException2() {
    this(null);
  }

  public AuthException2(Throwable cause) {
    super(cause);
    final String causeMessage = cause != null ? cause.getMessage() : null;
    // Example: a cause with message "timeout" gives "AuthError caused by timeout". No cause, or a
    // cause with a null message, gives "AuthError".
    message = "AuthError" + (causeMessage == null ? "" : " caused by " + causeMessage);
  }

  public final String message;

  /**
   * Indicates if one of the cause in the {@link AuthException2} was originated by invalid
   * credentials
   *
   * @return
   *   {@code true} if one of the cause is an invalid credentials api error,
   *   {@code false} if one of the cause is an api error but not an invalid credentials api error,
   *   {@code null} if none of the causes is an api error
   */
  public final Boolean isSignInError() {
    // A null lookup result yields null rather than false, so callers must handle three states.
    final ApiException apiError = AppHelpers.findCause(getCause(), ApiException.class);
    return apiError != null
        ? InvalidCredentialsError.class.isAssignableFrom(apiError.apiError.getClass())
        : null;
  }

  /**
   * Indicates if one of the cause in the {@link AuthException2} is a {@link NetworkException}
   * which was itself caused by an {@link IOException}
   */
  public final boolean isNetworkCause() {
    final NetworkException networkException = AppHelpers.findCause(getCause(), NetworkException.class);
    if (networkException == null) {
      return false;
    }

    // True only when the NetworkException's own cause is found as an IOException by the same
    // lookup.
    final IOException ioCause = AppHelpers.findCause(networkException.getCause(), IOException.class);
    return ioCause != null;
  }

  @Override
  public String getMessage() {
    return message;
  }
}
