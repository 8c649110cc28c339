package app.music.client.di;

import javax.inject.Provider;

/**
 * Each get() builds a new injector factory for AudioSettingsActivity, bound to the component.
 */
public final class AudioSettingsFactoryProvider implements Provider {
  public final DaggerAppComponent component;

  public AudioSettingsFactoryProvider(DaggerAppComponent component) {
    this.component = component;
  }

  @Override
  public Object get() {
    return component.new AudioSettingsFactory();
  }
}
