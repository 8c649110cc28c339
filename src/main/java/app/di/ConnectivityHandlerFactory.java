/*
 * Supplies a NetworkMonitor by passing the Context from its provider to the module's
 * createConnectivityHandler, which builds a new monitor per call; a null result throws
 * NullPointerException.
 */
package app.di;

import android.content.Context;

import app.network.NetworkMonitor;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ConnectivityHandlerFactory implements Factory {
  public final SonyModule module;

  public final Provider<Context> context;

  public ConnectivityHandlerFactory(SonyModule module, Provider<Context> context) {

    this.module = module;
    this.context = context;
  }

  @Override
  public Object get() {
    NetworkMonitor instance = module.createConnectivityHandler(context.get());
    dagger.internal.Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
    return instance;
  }
}
