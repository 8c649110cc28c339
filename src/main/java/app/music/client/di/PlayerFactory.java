/*
 * Builds the PlaybackTracker on each get call. It resolves the Context, Clock, NetworkMonitor,
 * LogSender and PreferenceStore from their providers, in that order, and passes them to
 * AppModule.newLogsHelper.
 */
package app.music.client.di;

import android.content.Context;
import app.di.AppModule;
import app.log.sender.LogSender;
import app.network.NetworkMonitor;
import app.playback.status.PlaybackTracker;
import app.timing.Clock;
import app.user.PreferenceStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the logs helper from AppModule.newLogsHelper.
 */
public final class PlayerFactory implements Factory {
  public final AppModule module;
  /**
   * These providers are only stored here; none is asked for a value until get runs.
   */
  public final Provider<Context> context;
  public final Provider<Clock> serverTimeProvider;
  public final Provider<NetworkMonitor> connectivityHandler;
  public final Provider<LogSender> batchLogHandler;
  public final Provider<PreferenceStore> userProvider;

  public PlayerFactory(AppModule module, Provider<Context> context, Provider<Clock> serverTimeProvider, Provider<NetworkMonitor> connectivityHandler, Provider<LogSender> batchLogHandler, Provider<PreferenceStore> userProvider) {
    this.module = module;
    this.context = context;
    this.serverTimeProvider = serverTimeProvider;
    this.connectivityHandler = connectivityHandler;
    this.batchLogHandler = batchLogHandler;
    this.userProvider = userProvider;
  }

  @Override
  public Object get() {
    // Every dependency is resolved again on each call, left to right, so a failure in any provider
    // aborts the get before the module runs.
    PlaybackTracker instance = module.newLogsHelper(context.get(), serverTimeProvider.get(), connectivityHandler.get(), batchLogHandler.get(), userProvider.get());
    // A null from the module throws a NullPointerException with this message instead of reaching
    // the injection site.
    Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
    return instance;
  }
}
