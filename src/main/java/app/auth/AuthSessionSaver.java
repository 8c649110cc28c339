package app.auth;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Emits the given session through the {@link AuthInterfaceImpl}
 *
 * @param authInterface
 *  The outer {@link AuthInterfaceImpl} creating this object
 */
public final class AuthSessionSaver extends Lambda<Unit> implements Function1<ApiSession, Unit> {

  public AuthSessionSaver(AuthInterfaceImpl authInterface) {
    super(1);
    this.authInterface = authInterface;
  }

  public final AuthInterfaceImpl authInterface;

  @Override
  public Unit invoke(ApiSession apiSession) {

    // Null is rejected before anything reaches the subject.
    if (apiSession == null) {
      throw new NullPointerException("session");
    }

    // Only emits to subscribers; nothing is written to storage. Returns Unit to satisfy Function1.
    AuthInterfaceImpl.getApiSessionSubject(authInterface).onNext(apiSession);

    return Unit.INSTANCE;
  }

}
