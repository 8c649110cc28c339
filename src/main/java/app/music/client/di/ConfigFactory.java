/*
 * Builds the MainHandlerProvider on each get call by calling
 * AppModule.newPlayerControllerExecutorFactory, which takes no dependencies.
 */
package app.music.client.di;

import app.di.AppModule;
import app.jukebox.MainHandlerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the player controller executor factory from AppModule.newPlayerControllerExecutorFactory.
 */
public final class ConfigFactory implements Factory {
  public final AppModule module;

  public ConfigFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Object get() {
    MainHandlerProvider instance = module.newPlayerControllerExecutorFactory();
    // A null from the module throws a NullPointerException with this message.
    Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
    return instance;
  }
}
