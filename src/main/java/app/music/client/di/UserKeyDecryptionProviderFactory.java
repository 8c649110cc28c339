/*
 * Each get() resolves a Context and a SecureStore from their providers, passes both in that order
 * to SonyModule.createUserInfoKeyProvider and returns the result once checked for null; the
 * factory keeps no instance between calls.
 */
package app.music.client.di;

import android.content.Context;
import app.api.url.UserKeyDecryptionProvider;
import app.auth.SecureStore;
import app.di.SonyModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the user info key provider from SonyModule.createUserInfoKeyProvider.
 */
public final class UserKeyDecryptionProviderFactory implements Factory {
  public final SonyModule module;
  public final Provider<Context> context;
  public final Provider<SecureStore> authInterface;

  public UserKeyDecryptionProviderFactory(SonyModule module, Provider<Context> context, Provider<SecureStore> authInterface) {
    this.module = module;
    this.context = context;
    this.authInterface = authInterface;
  }

  @Override
  public Object get() {
    UserKeyDecryptionProvider instance = module.createUserInfoKeyProvider(context.get(), authInterface.get());
    // A null result throws NullPointerException instead of being returned.
    Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
    return instance;
  }
}
