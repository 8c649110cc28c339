/*
 * Produces an AuthController by taking the SecureStore from its provider and passing it to the
 * module's createAuthController, which wraps it in a new controller; a null result throws
 * NullPointerException.
 */
package app.di;

import app.auth.SecureStore;
import app.auth2.AuthController;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class AuthControllerFactory implements Factory {
  public final SonyModule module;

  public final Provider<SecureStore> authInterface;

  public AuthControllerFactory(SonyModule module, Provider<SecureStore> authInterface) {

    this.module = module;
    this.authInterface = authInterface;
  }

  @Override
  public Object get() {
    AuthController instance = module.createAuthController(authInterface.get());
    dagger.internal.Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
    return instance;
  }
}
