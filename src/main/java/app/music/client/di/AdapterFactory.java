/*
 * Builds the user PreferenceStore on each get call. It takes an AuthController from its provider,
 * hands it to SonyModule.createUserProvider and returns the result untyped.
 */
package app.music.client.di;

import app.auth2.AuthController;
import app.di.SonyModule;
import app.user.PreferenceStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the user provider from SonyModule.createUserProvider.
 */
public final class AdapterFactory implements Factory {
  public final SonyModule module;
  public final Provider<AuthController> authController;

  public AdapterFactory(SonyModule module, Provider<AuthController> authController) {
    this.module = module;
    this.authController = authController;
  }

  @Override
  public Object get() {
    PreferenceStore instance = module.createUserProvider(authController.get());
    // A null from the module throws a NullPointerException with this message instead of reaching
    // the injection site.
    Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
    return instance;
  }
}
