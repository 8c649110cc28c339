/*
 * Supplies the application Context by handing the app from its provider to the module's
 * createAppContext, which returns that same object; a null result throws NullPointerException.
 */
package app.di;

import android.content.Context;

import com.garlemex.deezer360.app.SonyApp;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class AppContextFactory implements Factory {
  public final SonyModule module;

  public final Provider<SonyApp> app;

  public AppContextFactory(SonyModule module, Provider<SonyApp> app) {

    this.module = module;
    this.app = app;
  }

  @Override
  public Object get() {
    Context instance = module.createAppContext(app.get());
    dagger.internal.Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
    return instance;
  }
}
