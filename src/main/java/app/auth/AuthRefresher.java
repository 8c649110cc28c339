package app.auth;

import android.os.RemoteException;

import io.reactivex.functions.Function;

/**
 * Invalidates and refreshes the given session through the received {@link AuthAidl}.
 *
 * @param apiSession
 *   The {@link ApiSession} to refresh
 */
public final class AuthRefresher<T, R> implements Function<T, R>  {

  public AuthRefresher(ApiSession apiSession) {
    this.apiSession = apiSession;
  }

  public final ApiSession apiSession;

  @Override
  public R apply(T value) throws RemoteException {
    // Unchecked cast: a non-AuthAidl input fails with ClassCastException, a null one with the
    // NullPointerException below. Through a proxy the call blocks until the remote side replies.
    final AuthAidl auth = (AuthAidl) value;
    if (auth == null) {
      throw new NullPointerException("auth");
    }
    //noinspection uncheckedCast
    return (R) auth.invalidateAndRefreshSession(apiSession);
  }
}
