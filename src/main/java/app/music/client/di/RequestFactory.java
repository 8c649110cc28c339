/*
 * Builds the SidProvider on each get call. It takes an AuthController from its provider and passes
 * it to SonyModule.createSidProvider.
 */
package app.music.client.di;

import app.api.url.SidProvider;
import app.auth2.AuthController;
import app.di.SonyModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the SidProvider from SonyModule.createSidProvider.
 */
public final class RequestFactory implements Factory {
  public final SonyModule module;
  public final Provider<AuthController> authController;

  public RequestFactory(SonyModule module, Provider<AuthController> authController) {
    this.module = module;
    this.authController = authController;
  }

  @Override
  public Object get() {
    SidProvider instance = module.createSidProvider(authController.get());
    // A null from the module throws a NullPointerException with this message instead of reaching
    // the injection site.
    Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
    return instance;
  }
}
