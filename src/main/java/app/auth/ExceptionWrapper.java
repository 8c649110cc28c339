/*
 * Maps any Throwable to a failure Result wrapping a new AuthException2 whose message carries the
 * cause's message; a null input throws NullPointerException.
 */
package app.auth;

import io.reactivex.functions.Function;

/**
 * Returns an {@code AuthException2} as {@code Result.failure()}
 */
public final class ExceptionWrapper<T, R> implements Function<T, R> {
  public static final ExceptionWrapper INSTANCE = new ExceptionWrapper();

  @Override
  public R apply(T value) {
    final Throwable ex = (Throwable) value;
    if (ex == null) {
      throw new NullPointerException("ex");
    }
    //noinspection uncheckedCast
    return (R) Result.failure(
        new AuthException2(ex));
  }
}
