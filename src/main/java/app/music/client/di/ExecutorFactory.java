/*
 * Builds the TrackParcelable on each get call by calling AppModule.newTrackUrlFactory, which takes
 * no dependencies.
 */
package app.music.client.di;

import app.di.AppModule;
import c.c.a.j.download.TrackParcelable;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the track URL factory from AppModule.newTrackUrlFactory.
 */
public final class ExecutorFactory implements Factory {
  public final AppModule module;

  public ExecutorFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Object get() {
    TrackParcelable instance = module.newTrackUrlFactory();
    // A null from the module throws a NullPointerException with this message.
    Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
    return instance;
  }
}
