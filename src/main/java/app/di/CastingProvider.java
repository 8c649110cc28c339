/*
 * Adapts a dagger Lazy to the app's Supplier interface; each get() delegates to the Lazy's get().
 */
package app.di;

import app.functional.Supplier;

import dagger.Lazy;

public final class CastingProvider<T> implements Supplier<T> {
  public final Lazy<T> provider;

  @Override
  public T get() {
    return (T) provider.get();
  }

  public CastingProvider(Lazy<T> provider) {
    this.provider = provider;
  }
}
