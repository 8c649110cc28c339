package app.auth;

import com.garlemex.core.auth.RefreshResult;
import io.reactivex.functions.Function;

/**
 * Returns the session from the refresh result
 */
public final class RefreshResultMapper2<T, R> implements Function<T, R> {

  public static final RefreshResultMapper2 INSTANCE = new RefreshResultMapper2();

  /**
   * Returns the refreshed session
   */
  @Override
  public R apply(T value) {
    // Unchecked cast; the rest of the RefreshResult is dropped and only the session is kept.
    final RefreshResult result = (RefreshResult) value;
    if (result == null) {
      throw new NullPointerException("result");
    }

    //noinspection uncheckedCast
    return (R) result.apiSession;
  }
}
