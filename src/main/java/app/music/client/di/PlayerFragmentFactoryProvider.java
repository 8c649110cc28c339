package app.music.client.di;

import javax.inject.Provider;

/**
 * Each get() builds a new injector factory for PlayerFragment, bound to the component.
 */
public final class PlayerFragmentFactoryProvider implements Provider {
  public final DaggerAppComponent component;

  public PlayerFragmentFactoryProvider(DaggerAppComponent component) {
    this.component = component;
  }

  @Override
  public Object get() {
    return component.new PlayerFragmentFactory();
  }
}
