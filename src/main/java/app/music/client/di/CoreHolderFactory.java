/*
 * Builds the MessengerFactory on each get call by calling AppModule.newMessengerFactory, which
 * takes no dependencies.
 */
package app.music.client.di;

import app.di.AppModule;
import app.jukebox.messaging.MessengerFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the MessengerFactory from AppModule.newMessengerFactory.
 */
public final class CoreHolderFactory implements Factory {
  public final AppModule module;

  public CoreHolderFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Object get() {
    MessengerFactory instance = module.newMessengerFactory();
    // A null from the module throws a NullPointerException with this message.
    Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
    return instance;
  }
}
