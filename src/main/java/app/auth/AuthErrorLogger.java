package app.auth;

import io.reactivex.functions.Consumer;

/**
 * Logs the error raised when the api session could not be retrieved the first time
 */
public final class AuthErrorLogger<T> implements Consumer<Throwable> {

  public static final AuthErrorLogger INSTANCE = new AuthErrorLogger();

  @Override
  public void accept(Throwable t) {
    if (t == null) {
      throw new NullPointerException("it");
    }

    // Logged at debug level only. Nothing is rethrown, so the error stops here.
    Logger.debug("AuthInterfaceImpl", "Failed to retrieve apiSession the first time", t);
  }

}
