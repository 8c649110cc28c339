/*
 * Builds the AppContextHolder on each get call. It resolves seven dependencies from their
 * providers, the Context first and the NetworkMonitor last, and passes them to
 * SonyModule.createSpongeController.
 */
package app.music.client.di;

import android.content.Context;
import app.di.SonyModule;
import app.json.mapping.AppContextHolder;
import app.logging.Logger;
import app.network.NetworkMonitor;
import app.request2.HttpExecutor;
import app.request2.LoadSink;
import app.timing.Clock;
import app.user.PreferenceStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the sponge controller from SonyModule.createSpongeController.
 */
public final class ManagerFactory implements Factory {
  public final SonyModule module;
  /**
   * These providers are only stored here; none is asked for a value until get runs.
   */
  public final Provider<Context> context;
  public final Provider<PreferenceStore> userProvider;
  public final Provider<Clock> serverTimeProvider;
  public final Provider<HttpExecutor> networkRequestRunner;
  public final Provider<Logger> logger;
  public final Provider<LoadSink> profilerFactory;
  public final Provider<NetworkMonitor> connectivityHandler;

  public ManagerFactory(SonyModule module, Provider<Context> context, Provider<PreferenceStore> userProvider, Provider<Clock> serverTimeProvider, Provider<HttpExecutor> networkRequestRunner, Provider<Logger> logger, Provider<LoadSink> profilerFactory, Provider<NetworkMonitor> connectivityHandler) {
    this.module = module;
    this.context = context;
    this.userProvider = userProvider;
    this.serverTimeProvider = serverTimeProvider;
    this.networkRequestRunner = networkRequestRunner;
    this.logger = logger;
    this.profilerFactory = profilerFactory;
    this.connectivityHandler = connectivityHandler;
  }

  @Override
  public Object get() {
    // The arguments are evaluated left to right before the module is called, so a failure in any
    // provider aborts the whole get. Their order has to match the parameters of
    // createSpongeController.
    AppContextHolder instance = module.createSpongeController(context.get(), userProvider.get(), serverTimeProvider.get(), networkRequestRunner.get(), logger.get(), profilerFactory.get(), connectivityHandler.get());
    // A null from the module throws a NullPointerException with this message instead of reaching
    // the injection site.
    Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
    return instance;
  }
}
