package app.music.client.di;

import javax.inject.Provider;

/**
 * Each get() builds a new injector factory for FavoriteTracksFragment, bound to the component.
 */
public final class FavoriteTracksFactoryProvider implements Provider {
  public final DaggerAppComponent component;

  public FavoriteTracksFactoryProvider(DaggerAppComponent component) {
    this.component = component;
  }

  @Override
  public Object get() {
    return component.new DetailRowFactory();
  }
}
