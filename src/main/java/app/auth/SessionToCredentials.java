/*
 * Wraps each non-null ApiSession in a success Result, the counterpart of ExceptionWrapper's
 * failure path; a null session throws NullPointerException.
 */
package app.auth;

import io.reactivex.functions.Function;

public final class SessionToCredentials<T, R> implements Function<T, R> {

  public static final SessionToCredentials INSTANCE = new SessionToCredentials();

  @Override
  public R apply(T value) {
    final ApiSession session = (ApiSession) value;
    if (session == null) {
      throw new NullPointerException("session");
    }
    //noinspection uncheckedCast
    return (R) Result.success(session);
  }
}
