package app.music.client.di;

import javax.inject.Provider;

/**
 * Each get() builds a new injector factory for StartupActivity, bound to the component.
 */
public final class StartupFactoryProvider implements Provider {
  public final DaggerAppComponent component;

  public StartupFactoryProvider(DaggerAppComponent component) {
    this.component = component;
  }

  @Override
  public Object get() {
    return component.new StartupFactory();
  }
}
