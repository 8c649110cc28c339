/*
 * Builds the jukebox MessengerClient on each get call. It resolves the Context, the
 * MessengerFactory and the ServiceBinder from their providers, in that order, and passes them to
 * AppModule.newJukeboxServiceMessenger.
 */
package app.music.client.di;

import android.content.Context;
import app.di.AppModule;
import app.jukebox.messaging.MessengerClient;
import app.jukebox.messaging.MessengerFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the jukebox service messenger from AppModule.newJukeboxServiceMessenger.
 */
public final class ClientFactory implements Factory {
  public final AppModule module;
  public final Provider<Context> context;
  public final Provider<MessengerFactory> messengerFactory;
  public final Provider<MessengerClient.ServiceBinder> serviceBinder;

  public ClientFactory(AppModule module, Provider<Context> context, Provider<MessengerFactory> messengerFactory, Provider<MessengerClient.ServiceBinder> serviceBinder) {
    this.module = module;
    this.context = context;
    this.messengerFactory = messengerFactory;
    this.serviceBinder = serviceBinder;
  }

  @Override
  public Object get() {
    // Nothing is kept between calls, so each get resolves all three providers and calls the module
    // again.
    MessengerClient instance = module.newJukeboxServiceMessenger(context.get(), messengerFactory.get(), serviceBinder.get());
    // A null from the module throws a NullPointerException with this message instead of reaching
    // the injection site.
    Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
    return instance;
  }
}
