/*
 * Builds the account source on demand: each get() pulls a Context from the injected provider,
 * passes it to StorageModule.createSsoAccountSource and returns the result after a null check, so
 * each call yields a new SsoAccountSource.
 */
package app.music.client.di;

import android.content.Context;
import app.auth.SsoAccountSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the single sign-on account source from StorageModule.createSsoAccountSource.
 */
public final class StorageFactory implements Factory {
  public final StorageModule module;
  public final Provider<Context> context;

  public StorageFactory(StorageModule module, Provider<Context> context) {
    this.module = module;
    this.context = context;
  }

  @Override
  public Object get() {
    SsoAccountSource instance = module.createSsoAccountSource(context.get());
    // A null result throws NullPointerException here instead of reaching the consumer.
    Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
    return instance;
  }
}
