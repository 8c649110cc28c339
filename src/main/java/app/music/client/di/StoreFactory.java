/*
 * Each get() resolves the AppContextHolder from its provider, hands it to
 * SonyModule.createRequestRunner and returns the runner after a null check; the factory stores no
 * runner, so nothing is reused across calls here.
 */
package app.music.client.di;

import app.data.repository.RequestRunner;
import app.di.SonyModule;
import app.json.mapping.AppContextHolder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the RequestRunner from SonyModule.createRequestRunner.
 */
public final class StoreFactory implements Factory {
  public final SonyModule module;
  public final Provider<AppContextHolder> spongeController;

  public StoreFactory(SonyModule module, Provider<AppContextHolder> spongeController) {
    this.module = module;
    this.spongeController = spongeController;
  }

  @Override
  public Object get() {
    // The holder is resolved on every call rather than at construction.
    RequestRunner instance = module.createRequestRunner(spongeController.get());
    // A null runner throws NullPointerException instead of being returned.
    Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
    return instance;
  }
}
