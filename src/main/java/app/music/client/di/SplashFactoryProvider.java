package app.music.client.di;

import javax.inject.Provider;

/**
 * Each get() builds a new injector factory for SplashFragment, bound to the component.
 */
public final class SplashFactoryProvider implements Provider {
  public final DaggerAppComponent component;

  public SplashFactoryProvider(DaggerAppComponent component) {
    this.component = component;
  }

  @Override
  public Object get() {
    return component.new SplashFactory();
  }
}
