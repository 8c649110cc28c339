/*
 * Builds the jukebox ServiceBinder on each get call. It resolves the Context from its provider and
 * passes it to AppModule.newServiceBinderFactory.
 */
package app.music.client.di;

import android.content.Context;
import app.di.AppModule;
import app.jukebox.messaging.MessengerClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the jukebox service binder from AppModule.newServiceBinderFactory.
 */
public final class ChannelFactory implements Factory {
  public final AppModule module;
  public final Provider<Context> context;

  public ChannelFactory(AppModule module, Provider<Context> context) {
    this.module = module;
    this.context = context;
  }

  @Override
  public Object get() {
    MessengerClient.ServiceBinder instance = module.newServiceBinderFactory(context.get());
    // A null from the module throws a NullPointerException with this message instead of reaching
    // the injection site.
    Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
    return instance;
  }
}
