package app.auth;

import io.reactivex.functions.Consumer;

/**
 * Emits the given session through the {@link AuthInterfaceImpl}
 *
 * @param authInterface
 *  The outer {@link AuthInterfaceImpl} creating this object
 */
public final class SessionPersister<T> implements Consumer<ApiSession> {

  public SessionPersister(AuthInterfaceImpl authInterface) {
    this.authInterface = authInterface;
  }

  public final AuthInterfaceImpl authInterface;

  @Override
  public void accept(ApiSession session) {
    if (session == null) {
      throw new NullPointerException("session");
    }

    // Same effect as AuthSessionSaver, but as a Consumer. It only emits and never writes to
    // storage.
    AuthInterfaceImpl.getApiSessionSubject(authInterface).onNext(session);
  }
}
