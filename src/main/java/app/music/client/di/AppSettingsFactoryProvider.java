package app.music.client.di;

import javax.inject.Provider;

/**
 * Each get() builds a new injector factory for AppSettingsActivity, bound to the component.
 */
public final class AppSettingsFactoryProvider implements Provider {
  public final DaggerAppComponent component;

  public AppSettingsFactoryProvider(DaggerAppComponent component) {
    this.component = component;
  }

  @Override
  public Object get() {
    return component.new AppSettingsFactory();
  }
}
