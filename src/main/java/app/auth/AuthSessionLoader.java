package app.auth;

import io.reactivex.Single;

import java.util.concurrent.Callable;

/**
 * Loads session from local storage
 *
 * @param authInterface
 *   The outer {@link AuthInterfaceImpl} creating this object
 */
public final class AuthSessionLoader<V> implements Callable<Single<ApiSession>> {

  public AuthSessionLoader(AuthInterfaceImpl authInterface) {
    this.authInterface = authInterface;
  }

  public final AuthInterfaceImpl authInterface;

  @Override
  public Single<ApiSession> call() {
    // loadSession runs each time call is invoked, not when this object is created.
    return Single.just(AuthInterfaceImpl.getAuthProvider(authInterface).loadSession());
  }
}
