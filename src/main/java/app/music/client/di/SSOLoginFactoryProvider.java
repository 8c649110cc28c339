package app.music.client.di;

import javax.inject.Provider;

/**
 * Each get() builds a new injector factory for SSOLoginFragment, bound to the component.
 */
public final class SSOLoginFactoryProvider implements Provider {
  public final DaggerAppComponent component;

  public SSOLoginFactoryProvider(DaggerAppComponent component) {
    this.component = component;
  }

  @Override
  public Object get() {
    return component.new SSOLoginFactory();
  }
}
