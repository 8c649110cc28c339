/*
 * Builds the PlayerController2 on each get call. It resolves eight dependencies from their
 * providers, the Context first and the OptimizeFlag last, and passes them to
 * AppModule.newPlayerController. The MessengerClient, MainHandlerProvider, TrackParcelable and
 * PlaybackTracker it takes are the kinds of object the other factories of this package return.
 */
package app.music.client.di;

import android.content.Context;
import app.deeplink.OptimizeFlag;
import app.di.AppModule;
import app.jukebox.MainHandlerProvider;
import app.jukebox.messaging.MessengerClient;
import app.playback.provider.PlaybackStore;
import app.playback.status.PlaybackTracker;
import app.player.controller.PlayerController2;
import app.timing.Clock;
import c.c.a.j.download.TrackParcelable;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the PlayerController2 from AppModule.newPlayerController.
 */
public final class SessionFactory implements Factory {
  public final AppModule module;
  /**
   * These providers are only stored here; none is asked for a value until get runs.
   */
  public final Provider<Context> context;
  public final Provider<MessengerClient> jukeboxServiceMessenger;
  public final Provider<MainHandlerProvider> playerControllerExecutorFactory;
  public final Provider<PlaybackStore> queueHelper;
  public final Provider<TrackParcelable> trackUrlFactory;
  public final Provider<Clock> serverTimeProvider;
  public final Provider<PlaybackTracker> logsHelper;
  public final Provider<OptimizeFlag> loggerFactory;

  public SessionFactory(AppModule module, Provider<Context> context, Provider<MessengerClient> jukeboxServiceMessenger, Provider<MainHandlerProvider> playerControllerExecutorFactory, Provider<PlaybackStore> queueHelper, Provider<TrackParcelable> trackUrlFactory, Provider<Clock> serverTimeProvider, Provider<PlaybackTracker> logsHelper, Provider<OptimizeFlag> loggerFactory) {
    this.module = module;
    this.context = context;
    this.jukeboxServiceMessenger = jukeboxServiceMessenger;
    this.playerControllerExecutorFactory = playerControllerExecutorFactory;
    this.queueHelper = queueHelper;
    this.trackUrlFactory = trackUrlFactory;
    this.serverTimeProvider = serverTimeProvider;
    this.logsHelper = logsHelper;
    this.loggerFactory = loggerFactory;
  }

  @Override
  public Object get() {
    // The arguments are evaluated left to right before the module is called, so a failure in any
    // provider aborts the whole get. Their order has to match the parameters of
    // newPlayerController. Nothing is cached, so each call resolves all eight again.
    PlayerController2 instance = module.newPlayerController(context.get(), jukeboxServiceMessenger.get(), playerControllerExecutorFactory.get(), queueHelper.get(), trackUrlFactory.get(), serverTimeProvider.get(), logsHelper.get(), loggerFactory.get());
    // A null from the module throws a NullPointerException with this message instead of reaching
    // the injection site.
    Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
    return instance;
  }
}
