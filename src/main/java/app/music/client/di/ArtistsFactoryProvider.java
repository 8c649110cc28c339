package app.music.client.di;

import javax.inject.Provider;

/**
 * Each get() builds a new injector factory for ArtistsFragment, bound to the component.
 */
public final class ArtistsFactoryProvider implements Provider {
  public final DaggerAppComponent component;

  public ArtistsFactoryProvider(DaggerAppComponent component) {
    this.component = component;
  }

  @Override
  public Object get() {
    return component.new ArtistsFragmentFactory();
  }
}
